/*
 * startActivity adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context; newIntent delegates to
 * ProxyActivityPlugin.newProxyIntent.
 */
package flow.frame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callarel.core.activity.base.ProxyActivityPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the flow frame's plugin screen: on create it collects its plugins from
 * onCreateFun, then attaches and creates each.
 */
public class f extends a_2 {

    public static Intent newIntent(Context context, Class<? extends a_2> clazz) {
        return ProxyActivityPlugin.newProxyIntent(context, clazz);
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<e> plugins = new ArrayList<>();
        onCreateFun(mActivity, mContext, plugins);
        for (e plugin : plugins) {
            plugin.onAttach(mActivity, mContext);
            plugin.onCreate(savedInstanceState);
        }
    }

    protected void onCreateFun(Activity activity, Context context, List<e> plugins) {
    }
}
