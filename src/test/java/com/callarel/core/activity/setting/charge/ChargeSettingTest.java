package com.callarel.core.activity.setting.charge;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.callarel.core.activity.base.ProxyActivityPlugin;
import com.callarel.tree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargeSettingTest {

    private ProxyActivityPlugin open() {
        Application app = RuntimeEnvironment.getApplication();
        ChargeSettingProxy.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProxyActivityPlugin.class, intent).setup().get();
    }

    @Test
    public void launchOpensTheChargeScreen() {
        ProxyActivityPlugin activity = open();
        assertNotNull(activity.findViewById(R.id.iv_close_lock_setting));
        assertNotNull(activity.findViewById(R.id.item_open_lock_read));
        assertNotNull(activity.findViewById(R.id.item_open_lock_read_switch));
        assertNotNull(activity.findViewById(R.id.charge_switch_tip));
    }
}
