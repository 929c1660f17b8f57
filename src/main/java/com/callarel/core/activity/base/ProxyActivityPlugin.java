/*
 * Concrete proxy activity that picks its delegate from the launching intent. newProxyIntent stores
 * the delegate's class name and the launch time as extras. The first getProxy reads them back,
 * loads and instantiates that class, and falls back to a d instance when that fails. An intent
 * older than 8000 ms builds no delegate and opens the app's launcher activity instead, unless
 * onClientActivityStopped ran within the last 3000 ms. Resolution failures are reported through
 * c.e, with one delayed retry when a_2.a().f() is false.
 */
package com.callarel.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.cs.bd.commerce.util.LogUtils;
import com.cs.bd.commerce.util.thread.CustomThreadExecutorProxy;
import com.cs.bd.infoflow.sdk.core.activity.news.b;
import com.cs.bd.infoflow.sdk.core.c.c;

import flow.frame.activity.a_2;
import flow.frame.activity.d;
import flow.frame.lib.ActivityLauncher;

public class ProxyActivityPlugin extends BaseProxyActivityPlugin {

    public static final String TAG = "ProxyActivityPlugin";
    public static final String KEY_ACTIVITY_PROXY_CLZ_PATH = "activity_proxy_class_path";

    /** 启动时间，单位：ms */
    private static final String KEY_LAUNCH_TIMESTAMP = "launch_timestamp";

    /** Activity启动后等待时间超时时间，单位：ms */
    private static final long MAX_INTENT_AVAILABLE_DELAY = 8 * 1000;

    /** 补充上报失败信息的重试延迟，单位:毫秒 */
    private static final long UPLOAD_RETRY_DELAY = 3 * 1000;

    /**
     * Holds the elapsedRealtime of the latest onClientActivityStopped call; it is -1 until that
     * first runs.
     */
    private static long sLastClientActivityFinish = -1;
    /** 距上次客户端 Activity 关闭不足此间隔时不再启动 app Launcher，单位：ms */
    private static final long OPEN_CLIENT_LAUNCHER_ACTIVITY_INTERVAL = 3 * 1000;

    public static Intent newProxyIntent(Context context, Class<? extends a_2> proxyClass) {
        return newProxyIntent(context, proxyClass, ProxyActivityPlugin.class);
    }
    public static Intent newProxyIntent(Context context, Class<? extends a_2> proxyClass, Class<? extends ProxyActivityPlugin> proxyPluginClass) {
        Intent intent = new Intent(context, proxyPluginClass);
        intent.putExtra(KEY_LAUNCH_TIMESTAMP, System.currentTimeMillis());
        // findProxy passes this string to loadClass, which takes a binary name. That matches the
        // canonical name only for top-level classes, so delegates passed here are expected to be
        // top-level.
        intent.putExtra(KEY_ACTIVITY_PROXY_CLZ_PATH, proxyClass.getCanonicalName());
        return intent;
    }

    public static Class<? extends a_2> findProxy(Context context) {
        Intent intent = null;
        if (context instanceof Activity) {
            intent = ((Activity) context).getIntent();
        }
        return findProxy(intent);
    }

    public static Class findProxy(Intent intent) {
        if (intent != null) {
            String clzPath = findProxyPath(intent);
            if (!TextUtils.isEmpty(clzPath)) {
               try {
                   // Loads through ActivityLauncher's class loader. Any failure, including a
                   // missing class, is logged and returns null.
                   return ActivityLauncher.getInstance().getClass().getClassLoader().loadClass(clzPath);
               } catch (Throwable e) {
                   Log.d(TAG, "findProxy: 反射获取被代理类失败：", e);
               }
            }
        }

        return null;
    }

    public static String findProxyPath(Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(KEY_ACTIVITY_PROXY_CLZ_PATH);
        }

        return null;
    }

    private a_2 mProxy;

    @Override
    public a_2 getProxy() {
        // Double-checked creation under this activity's monitor, so makeProxy runs at most once
        // per activity and onAttach is called once, on the delegate that is kept.
        if (mProxy == null) {
            synchronized (this) {
                if (mProxy == null) {
                    mProxy = makeProxy();
                    if (mProxy == null) {
                        // Uses a d instance whenever makeProxy returns null (stale intent, or a
                        // class that cannot be loaded or created), so every forwarded callback has
                        // a delegate.
                        mProxy = new d();
                    }
                    Log.d(TAG, "getProxy: 最终Target=" + mProxy.getClass().getCanonicalName());
                    mProxy.onAttach(this, this);
                }
            }
        }
        return mProxy;
    }

    /** 统计用，返回失败页面ID */
    private int findFailPage(Intent intent) {
        // Maps the delegate path to a page code for the report: 0, 1 or 2 for the three listed
        // classes, and 3 for anything else, including a null path. For example, b's canonical name
        // gives 1.
        String path = findProxyPath(intent);
        if(com.cs.bd.infoflow.sdk.core.activity.video.a_2.class.getCanonicalName().equals(path)) {
            return 0;
        } else if (b.class.getCanonicalName().equals(path)) {
            return 1;
        } else if (com.cs.bd.infoflow.sdk.core.activity.jumpvideo.a_2.class.getCanonicalName().equals(path)) {
            return 2;
        } else {
            return 3;
        }
    }


    private a_2 makeProxy() {

        Intent intent = getIntent();
        long launchTimestamp = -1;
        if (intent != null) {
            launchTimestamp = intent.getLongExtra(KEY_LAUNCH_TIMESTAMP, -1);
        }

        // With no intent or no timestamp extra, launchTimestamp stays -1, so delay equals current
        // epoch time plus one and is far above 8000. An intent stamped 9000 ms ago gives delay
        // 9000 and also goes to the launcher.
        long delay = System.currentTimeMillis() - launchTimestamp;
        LogUtils.d(TAG, "makeProxy: 启动时间差= " + delay);
        if (delay > MAX_INTENT_AVAILABLE_DELAY) {
            LogUtils.d(TAG, "makeProxy: 当前intent已经超时，启动主页");
            startAppLauncherActivity();
            return null;
        }

        a_2 instance = null;
        Class clz = findProxy(intent);
        if (clz != null) {
           if (com.cs.bd.infoflow.sdk.core.a_2.a().f()) {
               try {
                   // newInstance needs an accessible no-argument constructor; without one the
                   // failure is reported as type 2 and instance stays null.
                   instance = (a_2) clz.newInstance();
               } catch (Throwable e) {
                   Log.d(TAG, "makeProxy: 反射获取被代理类失败");
                   // 反射获取被代理类失败 ： 2
                   uploadStartFail(2, findFailPage(intent), true);
               }

           } else {
               Log.d(TAG, "makeProxy: 当前 Wrappers 为空，判定无法展示界面");
               // Wrapper 为 null ： 3
               uploadStartFail(3, findFailPage(intent), true);
           }

        } else {
            Log.d(TAG, "makeProxy: 获取启动参数失败");
            // 无法获取被代理类 ： 1
            uploadStartFail(1, findFailPage(intent), true);
        }

       return instance;
    }


    private void uploadStartFail(final int failType, final int failPage, boolean flag) {
        // If a_2.a().f() is false on the first call (flag true), the same report is posted once to
        // the main thread after 3000 ms with flag false. A report is therefore tried at most
        // twice.
        if (com.cs.bd.infoflow.sdk.core.a_2.a().f()) {
            try {
                c.e(getApplicationContext(), failType, failPage);

                Log.d(TAG, "uploadStartFail: 成功上传统计");

            } catch (Throwable e) {
                Log.d(TAG, "uploadStartFail: 上传统计异常：", e);
            }

        } else if (flag) {

            Log.d(TAG, "uploadStartFail: 信息流未初始化，延迟初10秒后尝试再尝试上传统计");
            CustomThreadExecutorProxy.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: 发起重新上传统计");
                    uploadStartFail(failType, failPage, false);
                }
            }, UPLOAD_RETRY_DELAY);
        } else {
            Log.d(TAG, "uploadStartFail: 信息流未初始化，但已超过重试机会，统计上传失败");
        }
    }

    private void startAppLauncherActivity() {
        // Returns early if onClientActivityStopped ran within the last 3000 ms. A stop recorded
        // 2500 ms ago returns here; one recorded 3500 ms ago lets the launch go ahead.
        if (SystemClock.elapsedRealtime() - sLastClientActivityFinish <= OPEN_CLIENT_LAUNCHER_ACTIVITY_INTERVAL) {
            LogUtils.d(TAG, "startAppLauncherActivity: 当前时间距离上次客户端 Launcher 退出不超过 "
                    + (OPEN_CLIENT_LAUNCHER_ACTIVITY_INTERVAL / 1000) + " 秒，忽略本次调用");
            return;
        }
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        if (intent != null) {
            intent.putExtra("open_from_infoflow_timeout", true);
            getActivity().startActivity(intent);
            LogUtils.d(TAG, "startAppLauncherActivity: 启动客户端 Launcher");
        } else {
            LogUtils.d(TAG, "startAppLauncherActivity: 无法找客户端 Launcher，启动失败");
        }
    }

    /**
     * 用于拦截的时候主动关闭 Activity 时，标记最后一次退出的时间，用于在之后判定超过数秒后是否进入桌面。
     */
    public static void onClientActivityStopped() {
        LogUtils.d(TAG, "onClientActivityStopped: 主进程由信息流超时打开的 Activity 触发关闭");
        sLastClientActivityFinish = SystemClock.elapsedRealtime();
    }

}
