/*
 * Base activity that can show above the lock screen, gives its task a blank recents entry, turns
 * off the options menu and finishes on back. Subclasses reach the activity through getActivity,
 * which returns this instance.
 */
package com.callarel.core.activity.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.cs.bd.infoflow.sdk.core.d.g;

public abstract class BaseActivityPlugin extends Activity {

    public static final String TAG = "BaseActivityPlugin";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records whether the API call worked, so the window flag is added only as a fallback:
        // below API 27, or when setShowWhenLocked throws.
        boolean showWhenLockedSet = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                getActivity().setShowWhenLocked(true);
                showWhenLockedSet = true;
            } catch (Throwable e) {
                g.d(TAG, "onCreate: 使用 setShowWhenLocked 抛出异常，用 addFlags 模式以兼容处理");
            }
        }

        if (!showWhenLockedSet) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            // A new ARGB_8888 bitmap is fully transparent. Paired with the empty label, it gives
            // the recents entry no title and no visible icon.
            Bitmap snap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription("", snap);
            getActivity().setTaskDescription(taskDesc);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
