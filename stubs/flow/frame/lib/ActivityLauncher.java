package flow.frame.lib;

import android.util.Log;

/**
 * Stand-in for the flow frame's screen launcher: logs each screen that was shown.
 */
public class ActivityLauncher {

    public static final String TAG = "ActivityLauncher";

    private static final ActivityLauncher sInstance = new ActivityLauncher();

    public static ActivityLauncher getInstance() {
        return sInstance;
    }

    public void onHit(Class<?> clazz) {
        Log.d(TAG, "onHit: " + clazz.getName());
    }
}
