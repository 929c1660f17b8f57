/*
 * Drives ProxyActivityPlugin under Robolectric, with RecordingTarget as the proxied screen.
 * Recorded calls, ShadowLog output and started intents show how the host forwards lifecycle and
 * input callbacks and handles back. They also show how it falls back to the empty screen d, and to
 * the app's launcher, for stale or unstamped launches. Start failures are reported with a type and
 * a page, and a target that throws is tolerated. Tests that depend on timing move the main looper
 * clock with idle rather than waiting.
 */
package com.callarel.core.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.cs.bd.infoflow.sdk.core.activity.news.b;
import com.cs.bd.infoflow.sdk.core.c.c;

import flow.frame.activity.a_2;
import flow.frame.activity.d;
import flow.frame.lib.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityPluginTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // RecordingTarget keeps its flags and calls in statics, which outlive one test, so each is
        // reset here; a leftover failCreate would make every later create throw.
        RecordingTarget.calls.clear();
        RecordingTarget.consumeBack = false;
        RecordingTarget.failCreate = false;
    }

    /**
     * setup() runs create through resume and makes the activity visible, so every test starts from
     * a resumed host.
     */
    private ActivityController<ProxyActivityPlugin> open(Intent intent) {
        return Robolectric.buildActivity(ProxyActivityPlugin.class, intent).setup();
    }

    /**
     * Keeps the launch stamp and other extras that newProxyIntent writes, and replaces only the
     * class path; a null path is stored as a null extra.
     */
    private Intent intentFor(String path) {
        return ProxyActivityPlugin.newProxyIntent(app, RecordingTarget.class)
                .putExtra(ProxyActivityPlugin.KEY_ACTIVITY_PROXY_CLZ_PATH, path);
    }

    /**
     * Returns only the message text of each entry logged under tag, in logging order, so
     * assertions can compare whole lists.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Advances the main looper's clock by the given seconds and runs each task that falls due, so
     * delayed retries and time windows are reached without real waiting.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void opensTheTargetAndHandsItEachCallback() {
        ActivityController<ProxyActivityPlugin> controller =
                open(ProxyActivityPlugin.newProxyIntent(app, RecordingTarget.class));
        ProxyActivityPlugin activity = controller.get();
        // getProxy returns the target the host built from the intent's class path; the cast holds
        // because newProxyIntent was given RecordingTarget.
        RecordingTarget target = (RecordingTarget) activity.getProxy();
        assertSame(activity, target.attachedTo);
        // Exactly one onHit is expected, naming the target class.
        assertEquals(List.of("onHit: " + RecordingTarget.class.getName()), logs(ActivityLauncher.TAG));
        assertTrue(shadowOf(activity).getShowWhenLocked());
        // The field is read by reflection; the test expects the host to have set a task
        // description whose label is empty.
        ActivityManager.TaskDescription task = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("", task.getLabel());

        Bundle state = new Bundle();
        // One chained pass walks the host through stop, save, restart and restore, then sends a
        // new intent and a focus change, so each should reach the target.
        controller.pause().stop().saveInstanceState(state).restart().start()
                .restoreInstanceState(state).resume().newIntent(new Intent()).windowFocusChanged(true);
        // Result, touch, window and menu callbacks have no controller step, so they are called on
        // the activity directly.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.onWindowAttributesChanged(new WindowManager.LayoutParams());
        activity.onCreateOptionsMenu(new RoboMenu());
        activity.onOptionsItemSelected(new RoboMenuItem());
        controller.pause().stop().destroy();

        // containsAll checks only that each callback arrived, not their order or how often.
        assertTrue(RecordingTarget.calls.containsAll(List.of("onCreate", "onStart", "onResume",
                "onPause", "onStop", "onRestart", "onDestroy", "onActivityResult",
                "onSaveInstanceState", "onRestoreInstanceState", "onNewIntent", "onTouchEvent",
                "onWindowFocusChanged", "onWindowAttributesChanged", "onCreateOptionsMenu",
                "onOptionsItemSelected")));
        // onAttach must come exactly once, even though the host went through a restart and a new
        // intent.
        assertEquals(1, RecordingTarget.calls.stream().filter("onAttach"::equals).count());
    }

    @Test
    public void backFinishesTheActivityUnlessTheTargetConsumesIt() {
        ProxyActivityPlugin activity = open(ProxyActivityPlugin.newProxyIntent(app, RecordingTarget.class)).get();
        // The same activity is used twice: with consumeBack true the target swallows back and the
        // host stays open; with false the host finishes itself.
        RecordingTarget.consumeBack = true;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        RecordingTarget.consumeBack = false;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staleOrUnstampedLaunchOpensTheAppLauncher() {
        // Past the first 3 s of boot, which the launcher path skips.
        idle(10);
        // newProxyIntent stamps launch_timestamp; moving it back 9000 ms makes the launch 9 s old,
        // which the test expects the host to treat as stale.
        Intent stale = ProxyActivityPlugin.newProxyIntent(app, RecordingTarget.class);
        stale.putExtra("launch_timestamp", stale.getLongExtra("launch_timestamp", 0) - 9000);
        ProxyActivityPlugin activity = open(stale).get();
        // A stale launch gets the empty screen d instead of the target; with no MAIN/LAUNCHER
        // activity registered yet, nothing is started.
        assertTrue(activity.getProxy() instanceof d);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An activity with a MAIN action and LAUNCHER category gives the package manager a launch
        // entry to resolve.
        ComponentName home = new ComponentName(app, "com.callarel.tree.Home");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);

        // The same stale intent now starts that launcher activity, marked with
        // open_from_infoflow_timeout.
        activity = open(stale).get();
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertEquals(home, launcher.getComponent());
        assertTrue(launcher.getBooleanExtra("open_from_infoflow_timeout", false));

        // Built by hand, this intent has no launch_timestamp at all, and the test expects it to be
        // handled like a stale one.
        Intent unstamped = new Intent(app, ProxyActivityPlugin.class).putExtra(
                ProxyActivityPlugin.KEY_ACTIVITY_PROXY_CLZ_PATH, RecordingTarget.class.getName());
        activity = open(unstamped).get();
        assertTrue(activity.getProxy() instanceof d);
        assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());

        // After onClientActivityStopped, a stale launch opens no launcher for a while. None opens
        // 2 s later, but one opens again 4 s later, so the window ends between those marks.
        ProxyActivityPlugin.onClientActivityStopped();
        idle(2);
        assertNull(shadowOf(open(stale).get()).getNextStartedActivity());
        idle(2);
        assertEquals(home, shadowOf(open(stale).get()).getNextStartedActivity().getComponent());
    }

    @Test
    public void startFailuresAreReportedWithTypeAndPage() {
        open(intentFor(null));
        open(intentFor(com.cs.bd.infoflow.sdk.core.activity.video.a_2.class.getName()));
        open(intentFor(b.class.getName()));
        open(intentFor(com.cs.bd.infoflow.sdk.core.activity.jumpvideo.a_2.class.getName()));
        // Appending Missing gives a name that resolves to no class.
        open(intentFor(a_2.class.getName() + "Missing"));
        open(intentFor(Context.class.getName()));
        // The order follows the six opens. A null path and a missing class both give type 1 page
        // 3. The three SDK page classes give type 2 with pages 0, 1 and 2 in turn. Context, which
        // exists but is none of those pages, gives type 2 page 3.
        assertEquals(List.of("start fail: type=1 page=3", "start fail: type=2 page=0",
                "start fail: type=2 page=1", "start fail: type=2 page=2",
                "start fail: type=1 page=3", "start fail: type=2 page=3"), logs(c.TAG));
    }

    @Test
    public void uninitialisedSdkReportsOnceOnARetryAfterThreeSeconds() {
        // The SDK singleton is static, so its flag is cleared by reflection to make the host see
        // an uninitialised SDK.
        ReflectionHelpers.setField(com.cs.bd.infoflow.sdk.core.a_2.a(), "mInitialised", false);
        ProxyActivityPlugin activity = open(ProxyActivityPlugin.newProxyIntent(app, RecordingTarget.class)).get();
        // With the SDK off, the host falls back to d, and for this target nothing is reported even
        // after 4 s.
        assertTrue(activity.getProxy() instanceof d);
        idle(4);
        assertEquals(List.of(), logs(c.TAG));

        // For the news page b, nothing is logged at 2 s. The SDK is then initialised, and once the
        // clock reaches 3 s exactly one type 3 page 1 report appears.
        open(intentFor(b.class.getName()));
        idle(2);
        com.cs.bd.infoflow.sdk.core.a_2.a().init();
        assertEquals(List.of(), logs(c.TAG));
        idle(1);
        assertEquals(List.of("start fail: type=3 page=1"), logs(c.TAG));
    }

    @Test
    public void resourceFailureInCreateFinishesAndSwallowsDestroyErrors() {
        // failCreate makes onCreate throw Resources.NotFoundException and onDestroy throw
        // IllegalStateException.
        RecordingTarget.failCreate = true;
        // Only create() runs, so the state is checked right after the failing onCreate.
        ActivityController<ProxyActivityPlugin> controller =
                Robolectric.buildActivity(ProxyActivityPlugin.class,
                        ProxyActivityPlugin.newProxyIntent(app, RecordingTarget.class)).create();
        assertTrue(controller.get().isFinishing());
        // onHit is still logged once even though onCreate failed.
        assertEquals(List.of("onHit: " + RecordingTarget.class.getName()), logs(ActivityLauncher.TAG));
        // destroy must not rethrow the target's IllegalStateException, or the test fails;
        // onDestroy must still be handed to the target.
        controller.destroy();
        assertTrue(RecordingTarget.calls.contains("onDestroy"));
    }

    @Test
    public void lookUpsFindTheNamedClassOrNull() {
        Intent intent = ProxyActivityPlugin.newProxyIntent(app, RecordingTarget.class);
        // findProxy reads the class back from a host activity, and findProxyPath reads the name
        // from the intent alone.
        assertEquals(RecordingTarget.class, ProxyActivityPlugin.findProxy(open(intent).get()));
        assertEquals(RecordingTarget.class.getName(), ProxyActivityPlugin.findProxyPath(intent));
        // An Application is not a host, a null intent or path gives null, and a path naming no
        // class gives null rather than throwing.
        assertNull(ProxyActivityPlugin.findProxy(app));
        assertNull(ProxyActivityPlugin.findProxy((Intent) null));
        assertNull(ProxyActivityPlugin.findProxyPath(null));
        assertNull(ProxyActivityPlugin.findProxy(intentFor("no.such.Target")));
    }
}

/** A target that records each callback it is handed. */
class RecordingTarget extends a_2 {

    /**
     * Appended in call order by each recording callback; onBackPressed records nothing.
     */
    static final List<String> calls = new ArrayList<>();
    /**
     * Returned by onBackPressed; true tells the host that the target handled back.
     */
    static boolean consumeBack;
    /**
     * Makes onCreate throw before it returns and onDestroy throw after recording its call.
     */
    static boolean failCreate;

    /**
     * Set by onAttach so a test can check which activity hosts the target.
     */
    Activity attachedTo;

    @Override
    public void onAttach(Activity activity, Context context) {
        // super keeps mActivity and mContext set, which a_2.finish relies on.
        super.onAttach(activity, context);
        attachedTo = activity;
        calls.add("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        calls.add("onCreate");
        if (failCreate) {
            // Thrown after the call is recorded, so onCreate still appears in calls.
            throw new Resources.NotFoundException("layout");
        }
    }

    @Override
    public void onStart() {
        calls.add("onStart");
    }

    @Override
    public void onResume() {
        calls.add("onResume");
    }

    @Override
    public void onPause() {
        calls.add("onPause");
    }

    @Override
    public void onStop() {
        calls.add("onStop");
    }

    @Override
    public void onDestroy() {
        calls.add("onDestroy");
        if (failCreate) {
            throw new IllegalStateException("half created");
        }
    }

    @Override
    public void onRestart() {
        calls.add("onRestart");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        calls.add("onSaveInstanceState");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        calls.add("onRestoreInstanceState");
    }

    @Override
    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        calls.add("onTouchEvent");
        return false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        calls.add("onWindowAttributesChanged");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        calls.add("onWindowFocusChanged");
    }

    @Override
    public boolean onBackPressed() {
        return consumeBack;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        calls.add("onCreateOptionsMenu");
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        calls.add("onOptionsItemSelected");
        return false;
    }
}
