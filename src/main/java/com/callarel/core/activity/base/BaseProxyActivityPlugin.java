/*
 * Activity shell that passes its lifecycle, window, input and menu callbacks to the a_2 delegate
 * returned by the abstract getProxy, mostly after running the Activity's own handler. onCreate
 * builds the delegate and reports its class to ActivityLauncher. If the delegate's onCreate throws
 * Resources.NotFoundException, the activity finishes and records the failure, so onDestroy can
 * swallow a second error from the half-built delegate. getProxy is called in every callback, so
 * its result must stay the same instance for state to carry across callbacks.
 */
package com.callarel.core.activity.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.cs.bd.infoflow.sdk.core.d.g;

import flow.frame.activity.a_2;
import flow.frame.lib.ActivityLauncher;

public abstract class BaseProxyActivityPlugin extends BaseActivityPlugin {

    public static final String TAG = "BaseProxyActivityPlugin";

    /**
     * Set only when creating the delegate threw NotFoundException. onDestroy then wraps the
     * delegate's onDestroy in a catch.
     */
    private boolean mExceptionOnCreate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null only if getProxy itself throws NotFoundException, and then onHit is skipped.
        // If target.onCreate throws instead, target is already set and onHit still runs. Other
        // exceptions propagate.
        a_2 target = null;
        try {
            target = getProxy();
            target.onCreate(savedInstanceState);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            mExceptionOnCreate = true;
            finish();
        }

        if (target != null) {
            ActivityLauncher.getInstance().onHit(target.getClass());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getProxy().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getProxy().onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getProxy().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getProxy().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!mExceptionOnCreate) {
            getProxy().onDestroy();
        } else {
            try {
                getProxy().onDestroy();
            } catch (Throwable e) {
                g.a(TAG, "onDestroy: 布局实例化失败时强行终止Activity抛出异常：", e);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        getProxy().onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getProxy().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getProxy().onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getProxy().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getProxy().onNewIntent(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events go only to the delegate; the Activity's own onTouchEvent is not consulted.
        return getProxy().onTouchEvent(event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        getProxy().onWindowAttributesChanged(params);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getProxy().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        g.d(TAG, "onBackPressed");
        // A false from the delegate means it did not consume back, so the delegate's finish closes
        // the screen. The base class's finish-on-back is bypassed here.
        if (!getProxy().onBackPressed()) {
            getProxy().finish();
            g.d(TAG, "getProxy().onBackPressed() : " + false);
        } else {
            g.d(TAG, "getProxy().onBackPressed() : " + true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base returns false, so the result is decided by the delegate.
        return super.onCreateOptionsMenu(menu) || getProxy().onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item) || getProxy().onOptionsItemSelected(item);
    }


    public abstract a_2 getProxy();
}
