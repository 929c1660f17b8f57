/*
 * Launchable screen whose content is a LockSettingPlugin. launch opens it through the base class's
 * intent helper, and onCreateFun adds the plugin after the base class's setup.
 */
package com.callarel.core.activity.setting.lock;

import android.app.Activity;
import android.content.Context;

import com.cs.bd.infoflow.sdk.core.activity.base.d;

import flow.frame.activity.e;
import flow.frame.activity.f;

import java.util.List;

@d(a = 0)
public class LockSettingProxy extends f {
    public static void launch(Context context) {
        startActivity(context, newIntent(context, LockSettingProxy.class));
    }

    @Override
    protected void onCreateFun(Activity activity, Context context, List<e> plugins) {
        super.onCreateFun(activity, context, plugins);
        plugins.add(new LockSettingPlugin());
    }

}
