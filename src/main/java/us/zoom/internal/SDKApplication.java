/*
 * Holds the process-wide SDK context as a lazily created singleton and boots the SDK on it.
 * initializeForSDK builds the instance, and its onSDKCreated sets up context-dependent helpers,
 * loads the native libraries, starts a main-thread message loop and then configures logging. The
 * loop is a self-reposting Runnable on a main-looper Handler that calls SDKEngine.heartBeat at
 * most about every 300 ms; startMessageLoop and stopMessageLoop toggle it through a shared flag.
 * Activity start and stop callbacks keep a counter that isAtFront checks before it queries
 * ActivityManager. clean stops the loop and drops the singleton, so a later initializeForSDK
 * starts over.
 */
package us.zoom.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.zipow.cmmlib.AppContext;
import com.zipow.cmmlib.CmmProxySettings;
import com.zipow.cmmlib.Logger;
import com.zipow.nydus.camera.ZMCameraMgr;
import com.zipow.videobox.util.ZMPolicyDataHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.cptshare.AndroidContext;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.video_sdk.CrashHandler;
import us.zoom.video_sdk.DeviceInfo;
import us.zoom.video_sdk.Logger2;
import us.zoom.video_sdk.MemoryStats;
import us.zoom.video_sdk.StringLocalizer;

public class SDKApplication extends ContextWrapper {
    /**
     * Singleton set by initializeForSDK and cleared by clean. It is read through the synchronized
     * getInstance.
     */
    private static SDKApplication gInstance = null;
    /**
     * Reassigned by initLogForSDK, so messages logged before that call use the plain tag.
     */
    private static String TAG = "SDKApplication";
    private Context mContext;
    /**
     * Bound to the main looper, so the message loop, runOnMainThread tasks and the posted policy
     * update all run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked at the start of each loop run. While it is true, a run exits without reposting.
     */
    private boolean mbMessageLoopStopped = false;
    /**
     * Set by initAppForSDK even when native loading logs an exception, cleared by uninit, and
     * reported by isMainboardInitialized.
     */
    private boolean mbAppInitialized = false;
    private Runnable mPTMessageLoopRunnable = new Runnable() {
        // Starts at 0, so the first run always calls heartBeat.
        long lastDispatchIdleMessageTime = 0;

        @Override
        public void run() {
            if (!SDKApplication.this.mbMessageLoopStopped) {
                long timeStart = System.currentTimeMillis();
                long diff = timeStart - this.lastDispatchIdleMessageTime;
                // Runs are spaced about 50 ms apart. A run 250 ms after the last beat skips, and
                // the first run at 300 ms or later beats again. A negative diff means the wall
                // clock went backwards; in that case it beats at once and resets the baseline
                // instead of waiting.
                if (diff >= 300 || diff < 0) {
                    this.lastDispatchIdleMessageTime = timeStart;
                    SDKEngine.heartBeat();
                    long delta = System.currentTimeMillis() - timeStart;
                    // Only heartbeats that took longer than 300 ms are logged, with the start time
                    // formatted in the US locale.
                    if (delta > 300) {
                        Locale locale = Locale.US;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", locale);
                        Logger2.debug(SDKApplication.TAG, "SDKMessageLoop, %d ms used to call heart beat. timeStart=%s", Long.valueOf(delta), simpleDateFormat.format(new Date(timeStart)));
                    }
                }
                // Reposts itself with the 50 ms delay, which keeps the loop going until the stop
                // flag is set.
                SDKApplication.this.startMessageLoop();
            }
        }
    };
    /**
     * Number of activities started minus those stopped. It is kept only when the base context is
     * an Application.
     */
    private volatile int mActivityCount = 0;

    /**
     * Private, so instances come only from initializeForSDK.
     */
    private SDKApplication(Context base) {
        super(base);
        this.mContext = base;
    }

    public String getKernelVersion() {
        return ZoomVideoSDK.getInstance().getSDKVersion();
    }

    public String getVersionName() {
        return ZoomVideoSDK.getInstance().getSDKVersion();
    }

    public static boolean isNativeCrashed() {
        return false;
    }

    /**
     * A positive count returns true without a system query. At zero or below, the process
     * importance decides.
     */
    public boolean isAtFront() {
        if (this.mActivityCount <= 0) {
            return isAppInForeground();
        }
        return true;
    }

    /**
     * Loads the bundled native libraries in a fixed sequence. The NEON check is itself a native
     * call that runs after the earlier loads, and it chooses which build of the last two libraries
     * is loaded.
     */
    private void loadNativeModules() {
        long timeStart = System.currentTimeMillis();
        Logger2.info(TAG, "loadNativeModules begin");
        System.loadLibrary("crypto_sb");
        System.loadLibrary("ssl_sb");
        System.loadLibrary("cmmlib");
        System.loadLibrary("zSdkCoreWrap");
        System.loadLibrary("zoom_tp");
        System.loadLibrary("zReflection");
        System.loadLibrary("zWebService");
        System.loadLibrary("zlt");
        System.loadLibrary("nydus");
        System.loadLibrary("zData");
        System.loadLibrary("zVideoApp");
        System.loadLibrary("ssb_sdk");
        System.loadLibrary("sodium");
        if (SDKEngine.isNeonSupported()) {
            System.loadLibrary("viper_neon");
            System.loadLibrary("mcm_neon");
        } else {
            System.loadLibrary("viper");
            System.loadLibrary("mcm");
        }
        // gInstance is already set here, because initializeForSDK assigns it before onSDKCreated
        // runs.
        AndroidContext.initialize(getInstance());
        Logger2.info(TAG, "loadNativeModules end. timeUsed=%d", Long.valueOf(System.currentTimeMillis() - timeStart));
    }

    public static synchronized SDKApplication getInstance() {
        return gInstance;
    }

    /**
     * A second call only restarts a stopped message loop. An Activity passed in is replaced by its
     * application context before the long-lived singleton is built.
     */
    public static synchronized void initializeForSDK(Context applicationContext) {
        if (gInstance != null) {
            if (gInstance.mbMessageLoopStopped) {
                gInstance.startMessageLoop();
            }
            return;
        }
        Context context = applicationContext instanceof Activity ? applicationContext.getApplicationContext() : applicationContext;
        SDKApplication localInst = new SDKApplication(context);
        // Published before onSDKCreated, so code running during initialization can reach the
        // instance through getInstance.
        gInstance = localInst;
        localInst.onSDKCreated();
    }

    /**
     * Clears the initialized flag, stops the loop and then drops the singleton. The next
     * initializeForSDK builds a new instance and registers its lifecycle callbacks again.
     */
    public static void clean() {
        if (gInstance != null) {
            gInstance.uninit();
            gInstance = null;
        }
    }

    private void uninit() {
        this.mbAppInitialized = false;
        stopMessageLoop();
    }

    /**
     * Replaces TAG with a localized value and turns on the logger at level 1, native logging
     * included.
     */
    private void initLogForSDK() {
        TAG = StringLocalizer.localize("SDKApplication", "[SDK]");
        Logger lg = Logger.getInstance();
        Logger2.setLogger(lg);
        lg.setEnabled(true);
        lg.setLevel(1);
        lg.startNativeLog(true);
    }

    /**
     * Throws unless called on the main thread. Once the flag is set, further calls return at once.
     * An Exception from loading the libraries is logged and setup continues.
     */
    private void initAppForSDK() {
        if (!isMainThread()) {
            throw new RuntimeException("called from wrong thread");
        }
        if (this.mbAppInitialized) {
            return;
        }
        try {
            loadNativeModules();
        } catch (Exception e) {
            Logger2.error(TAG, e, "loadNativeModules failed", new Object[0]);
        }
        this.mbAppInitialized = true;
        // Camera capabilities are preloaded on a separate thread, and this is skipped on devices
        // DeviceInfo reports as low-end.
        if (!DeviceInfo.isLowEndDevice()) {
            new Thread("preLoadCameraCapabilities") {
                @Override
                public void run() {
                    super.run();
                    ZMCameraMgr.preLoadCameraCapabilities(false);
                }
            }.start();
        }
        startMessageLoop();
        // Posted to the main handler from the main thread, so the policy value is set only after
        // this initialization pass returns.
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                ZMPolicyDataHelper.getInstance().setBooleanValue(113, true);
            }
        });
        // The virtual background and annotation native setup runs last, after the library loads.
        RTCConfVBHelper.init();
    }

    /**
     * Passes the previously installed default handler to CrashHandler.
     */
    private void installJavaCrashHandler() {
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previousHandler));
    }

    /**
     * Clears the stop flag before posting, because a run that sees the flag set would not repost.
     * The first run happens 50 ms later.
     */
    public void startMessageLoop() {
        this.mbMessageLoopStopped = false;
        this.mHandler.postDelayed(this.mPTMessageLoopRunnable, 50);
    }

    /**
     * Removes the queued loop run and sets the flag that makes the loop body exit without
     * reposting.
     */
    public void stopMessageLoop() {
        this.mbMessageLoopStopped = true;
        this.mHandler.removeCallbacks(this.mPTMessageLoopRunnable);
    }

    /**
     * Null runnables are ignored; others are queued on the main looper.
     */
    public void runOnMainThread(Runnable r) {
        if (r != null) {
            this.mHandler.post(r);
        }
    }

    public void runOnMainThreadDelayed(Runnable r, long delay) {
        if (r != null) {
            this.mHandler.postDelayed(r, delay);
        }
    }

    /**
     * Returns false when there is no instance, the system gives no process list, or no entry
     * matches this package. Otherwise it returns true only for IMPORTANCE_FOREGROUND.
     */
    public static boolean isAppInForeground() {
        if (getInstance() == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        if (procs == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProc : procs) {
            if (appProc != null && appProc.processName.equals(getInstance().getPackageName())) {
                return appProc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Builds a multi-line memory report for this process. It returns an empty string when there is
     * no instance, no ActivityManager, or not exactly one non-null memory entry for the current
     * pid.
     */
    public static String getMemoryCPUStatistics() {
        Context ctx = getInstance();
        if (ctx == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        Debug.MemoryInfo[] procsMemories = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        if (procsMemories == null || procsMemories.length != 1) {
            return "";
        }
        Debug.MemoryInfo memInfo = procsMemories[0];
        if (memInfo == null) {
            return "";
        }
        ActivityManager.MemoryInfo actMemInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(actMemInfo);
        long freeMemory = Runtime.getRuntime().freeMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Bytes in use on the Java heap, printed as the dalvik Allocated value.
        long usedMemory = totalMemory - freeMemory;
        long nativeFreeHeapSize = Debug.getNativeHeapFreeSize();
        long nativeHeapSize = Debug.getNativeHeapSize();
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
        int cpuFreq = MemoryStats.getValue(0, 0);
        // Byte counts are divided by 1024 twice for the M figures; for example, 268435456 bytes
        // prints as 256.00M. PSS and dirty figures are printed as the system reports them.
        return String.format(Locale.US, "Mem: PSS=%d, SharedDirty=%d, PrivateDirty=%d (Dalvik:[%d, %d, %d]; Native:[%d, %d, %d]; Other:[%d, %d, %d])\nHeap: dalvik[Max=%.2fM, Free=%.2fM, Heap=%.2fM, Allocated=%.2fM], native[Free=%.2fM, Heap=%.2fM, Allocated=%.2fM]\nActMem: availMem=%d, lowMemory=%b, threshold=%d\nCPU Freq: %d", memInfo.getTotalPss(), memInfo.getTotalSharedDirty(), memInfo.getTotalPrivateDirty(), memInfo.dalvikPss, memInfo.dalvikSharedDirty, memInfo.dalvikPrivateDirty, memInfo.nativePss, memInfo.nativeSharedDirty, memInfo.nativePrivateDirty, memInfo.otherPss, memInfo.otherSharedDirty, memInfo.otherPrivateDirty, maxMemory / 1024.0f / 1024.0f, freeMemory / 1024.0f / 1024.0f, totalMemory / 1024.0f / 1024.0f, usedMemory / 1024.0f / 1024.0f, nativeFreeHeapSize / 1024.0f / 1024.0f, nativeHeapSize / 1024.0f / 1024.0f, nativeHeapAllocatedSize / 1024.0f / 1024.0f, actMemInfo.availMem, actMemInfo.lowMemory, actMemInfo.threshold, cpuFreq);
    }

    private boolean isMainThread() {
        // Compares the thread id of the main looper's thread with that of the caller.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * Returns false when no instance exists.
     */
    public static boolean isMainboardInitialized() {
        SDKApplication app = getInstance();
        if (app == null) {
            return false;
        }
        return app.mbAppInitialized;
    }

    /**
     * Lifecycle counting is set up only when the base context is an Application. The
     * context-dependent helpers are initialized before initAppForSDK loads native code and starts
     * the loop. Logging is configured last, so the localized TAG shows only in the closing entry.
     */
    private void onSDKCreated() {
        Context localContext = this.mContext;
        if (localContext != null && (localContext instanceof Application)) {
            Application app = (Application) localContext;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Paired with the decrement in onActivityStopped, so an activity counts from
                    // start until stop.
                    SDKApplication.this.mActivityCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    SDKApplication application = SDKApplication.this;
                    application.mActivityCount--;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        us.zoom.util.AndroidContext.initialize(this);
        AppContext.initialize(this);
        CmmProxySettings.initialize(this);
        Logger2.info(TAG, "onSDKCreated, begin");
        PreferenceUtil.initialize(this);
        HeadsetUtil.getInstance().initialize(this, VoiceEngineCompat.isBluetoothScoSupported());
        initAppForSDK();
        initLogForSDK();
        Logger2.info(TAG, "onSDKCreated, end");
    }
}
