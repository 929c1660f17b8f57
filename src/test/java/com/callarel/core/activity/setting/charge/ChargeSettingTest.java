/*
 * Checks the charge-lock setting screen. launch only records a start request from the application,
 * so open() takes that intent and builds ProxyActivityPlugin from it. The row's switch and tip
 * text are then compared with LockReadSettings.
 */
package com.callarel.core.activity.setting.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.callarel.core.activity.base.ProxyActivityPlugin;
import com.callarel.core.config.LockReadSettings;
import com.callarel.tree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChargeSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ProxyActivityPlugin open() {
        // Robolectric does not start the activity; it only queues the intent, which is read back
        // on the next line.
        ChargeSettingProxy.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProxyActivityPlugin.class, intent).setup().get();
    }

    private static void assertShows(ProxyActivityPlugin activity, boolean enabled) {
        assertEquals(enabled, activity.findViewById(R.id.item_open_lock_read_switch).isSelected());
        // When enabled, the tip shows the charge_setting_switch_off string; when disabled, it
        // shows charge_setting_switch_on.
        assertEquals(activity.getString(enabled ? R.string.charge_setting_switch_off : R.string.charge_setting_switch_on),
                ((TextView) activity.findViewById(R.id.charge_switch_tip)).getText().toString());
    }

    @Test
    public void launchOpensTheChargeScreenWithTheStoredState() {
        // Nothing has been stored yet, so LockReadSettings gives its default of false.
        assertShows(open(), false);
    }

    @Test
    public void tapOnTheRowStoresAndShowsTheOppositeState() {
        ProxyActivityPlugin activity = open();
        activity.findViewById(R.id.item_open_lock_read).performClick();
        assertTrue(LockReadSettings.getInstance(app).isChargeLockEnabled());
        assertShows(activity, true);
        // A second open reads the stored true, so the state outlives the first activity.
        assertShows(open(), true);
    }

    @Test
    public void closeFinishesTheActivity() {
        ProxyActivityPlugin activity = open();
        activity.findViewById(R.id.iv_close_lock_setting).performClick();
        assertTrue(activity.isFinishing());
    }
}
