/*
 * Exposes static pass-throughs so code in this package reaches string, display, file, collection,
 * OS-version, logging and device-information helpers from other packages through one class. Every
 * method except getDeviceModelRank forwards its arguments unchanged and returns the helper's
 * result. getDeviceModelRank converts the device utility's rank into the DeviceModelRank enum
 * declared here. No state is kept, so calls need no ordering.
 */
package us.zoom.internal;

import android.content.Context;
import android.net.Uri;

import java.util.Collection;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.video_sdk.CollectionUtil;
import us.zoom.video_sdk.DeviceInfo;
import us.zoom.video_sdk.DisplayUtil;
import us.zoom.video_sdk.FileUtil;
import us.zoom.video_sdk.Logger2;
import us.zoom.video_sdk.StringUtil;

public class UtilWrapper {
    /**
     * Local copy of the device utility's ranking, which getDeviceModelRank fills so callers in
     * this package do not depend on that utility's enum.
     */
    public enum DeviceModelRank{
        High,       // 高
        Medium,     // 中
        Low         // 低
    }

    public static String getPathFromUri(final Context context, final Uri uri) {
        return FileUtil.getPathFromUri(context, uri);
    }

    public static boolean isEmptyOrNull(String str) {
        return StringUtil.isEmptyOrNull(str);
    }

    public static boolean isSameString(String a, String b) {
        return StringUtil.isSameString(a, b);
    }

    public static String safeString(String str) {
        return StringUtil.safeString(str);
    }

    public static int getFirstNumberInString(String str) {
        return StringUtil.getFirstNumberInString(str);
    }

    public static int dip2px(Context context, float dipValue) {
        return DisplayUtil.dip2px(context, dipValue);
    }

    public static int sp2px(Context context, float spValue) {
        return DisplayUtil.sp2px(context, spValue);
    }

    /**
     * Both emptiness checks hand their argument straight to CollectionUtil.isEmpty. How null is
     * treated is decided there, not here.
     */
    public static <T> boolean isCollectionEmpty(Collection<T> c) {
        return CollectionUtil.isEmpty(c);
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return CollectionUtil.isEmpty(list);
    }

    public static int getDisplayRealWidth(Context context) {
        return DisplayUtil.getDisplayRealWidth(context);
    }

    public static int getDisplayRealHeight(Context context) {
        return DisplayUtil.getDisplayRealHeight(context);
    }

    public static int getMaxDisplayRealSize(Context context) {
        return DisplayUtil.getMaxDisplayRealSize(context);
    }

    public static String getTempPath(Context context) {
        return FileUtil.getTempPath(context);
    }

    /**
     * The version checks are delegated to DeviceInfo and nothing is cached here, so each call asks
     * again.
     */
    public static boolean isAtLeastN() {
        return DeviceInfo.isAtLeastN();
    }

    public static boolean isAtLeastO() {
        return DeviceInfo.isAtLeastO();
    }

    public static boolean isAtLeastQ() {
        return DeviceInfo.isAtLeastQ();
    }

    /**
     * The logging shorthands e, w, i and d forward the tag, format string and varargs to Logger2's
     * error, warn, info and debug. Only error and warn have overloads that take a Throwable.
     */
    public static void e(String tag, String format, Object... args) {
        Logger2.error(tag, format, args);
    }

    public static void e(String tag, Throwable tr, String format, Object... args) {
        Logger2.error(tag, tr, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        Logger2.warn(tag, format, args);
    }

    public static void w(String tag, Throwable tr, String format, Object... args) {
        Logger2.warn(tag, tr, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        Logger2.info(tag, format, args);
    }

    public static void d(String tag, String format, Object... args) {
        Logger2.debug(tag, format, args);
    }

    public static int getCPUKernalNumbers() {
        return ZmDeviceUtils.getCPUKernalNumbers();
    }

    public static int getTotalMemorySizeInKB()
    {
        return ZmDeviceUtils.getTotalMemorySizeInKB();
    }

    public static DeviceModelRank getDeviceModelRank(){
        // Each known rank constant is mapped by name. The default branch sends any constant
        // outside High, Medium and Low to Low, so such a value is treated as the lowest tier
        // instead of causing an error.
        switch (ZmDeviceUtils.getDeviceModelRank()){
            case High:
                return DeviceModelRank.High;
            case Medium:
                return DeviceModelRank.Medium;
            case Low:
                return DeviceModelRank.Low;
            default:
                return DeviceModelRank.Low;
        }
    }

    public static String getGPUVersion(){
        return ZmDeviceUtils.getGPUVersion();
    }

    public static void printFunctionCallStack(String functionName) {
        ZmDeviceUtils.printFunctionCallStack(functionName);
    }
}
