/*
 * Follows the same flow as the charge screen, but the lock-screen reading switch is stored through
 * the SDK settings class g. There, K() reads the switch and g(boolean) writes it. Both screens
 * share the same view ids.
 */
package com.callarel.core.activity.setting.lock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.callarel.core.activity.base.ProxyActivityPlugin;
import com.callarel.tree.R;
import com.cs.bd.infoflow.sdk.core.helper.g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ProxyActivityPlugin open() {
        LockSettingProxy.launch(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ProxyActivityPlugin.class, intent).setup().get();
    }

    @Test
    public void launchOpensTheLockScreenWithTheStoredState() {
        // Stored before opening, so the screen must read the switch when it is created.
        g.a(app).g(true);
        assertTrue(open().findViewById(R.id.item_open_lock_read_switch).isSelected());
    }

    @Test
    public void tapOnTheRowStoresAndShowsTheOppositeState() {
        ProxyActivityPlugin activity = open();
        activity.findViewById(R.id.item_open_lock_read).performClick();
        // One tap must store true in g and select the switch at once.
        assertTrue(g.a(app).K());
        assertTrue(activity.findViewById(R.id.item_open_lock_read_switch).isSelected());
        assertTrue(open().findViewById(R.id.item_open_lock_read_switch).isSelected());
    }

    @Test
    public void closeFinishesTheActivity() {
        ProxyActivityPlugin activity = open();
        activity.findViewById(R.id.iv_close_lock_setting).performClick();
        assertTrue(activity.isFinishing());
    }
}
