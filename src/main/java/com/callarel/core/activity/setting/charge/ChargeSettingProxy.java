/*
 * Launchable screen whose content is a ChargeSettingPlugin. launch builds the intent through the
 * base class, and onCreateFun appends the plugin after the base class's onCreateFun has run.
 */
package com.callarel.core.activity.setting.charge;

import android.app.Activity;
import android.content.Context;

import com.cs.bd.infoflow.sdk.core.activity.base.d;

import flow.frame.activity.e;
import flow.frame.activity.f;

import java.util.List;

@d(a = 0)
public class ChargeSettingProxy extends f {
    public static void launch(Context context) {
        startActivity(context, newIntent(context, ChargeSettingProxy.class));
    }

    @Override
    protected void onCreateFun(Activity activity, Context context, List<e> plugins) {
        super.onCreateFun(activity, context, plugins);
        plugins.add(new ChargeSettingPlugin());
    }

}
