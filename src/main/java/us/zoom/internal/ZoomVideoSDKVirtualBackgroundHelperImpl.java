/*
 * Decides once per process whether the device can run virtual backgrounds, and passes background
 * images and selections to the native video helper. The capability check first requires a 64-bit
 * ARM ABI and a readable GPU string. It then weighs the GPU family, core count, chip model and
 * memory, and caches the verdict in the shared DeviceCapabilities.vbSupportState field. The item
 * methods convert between SDK item objects and native long handles, wrapping each returned handle
 * in ZoomVideoSDKVirtualBackgroundItemImpl.
 */
package us.zoom.internal;

import android.graphics.Bitmap;
import android.os.Build;

import com.zipow.cmmlib.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;
import us.zoom.video_effects.DeviceCapabilities;
import us.zoom.video_effects.ImageSaver;

public class ZoomVideoSDKVirtualBackgroundHelperImpl implements ZoomVideoSDKVirtualBackgroundHelper {
    private static final String TAG = "ZoomVideoSDKVirtualBackgroundHelperImpl";
    private static final String ABI_ARM_64 = "arm64-v8a";
    /**
     * Filled on the first capability check and reused afterwards, so the native ABI query runs
     * only while this is still null.
     */
    private static String RUNNING_ABI;

    private static native String getRunningABIImpl();

    private static boolean isSupportVB() {
        if (RUNNING_ABI == null) {
            RUNNING_ABI = getRunningABIImpl();
        }
        // Other ABIs return false before the cached state is read, so they never write a verdict
        // to vbSupportState.
        if(!ABI_ARM_64.equals(RUNNING_ABI))
            return false;

        // A null GPU version returns false without evaluating or caching anything, so a later call
        // can still evaluate.
        String glVer = UtilWrapper.getGPUVersion();
        if (glVer == null) {
            return false;
        }
        // -1 means the capability has not been evaluated yet
        if (DeviceCapabilities.vbSupportState == -1) {
            String gpuVersion = UtilWrapper.getGPUVersion();
            int cpuCoreNumber = UtilWrapper.getCPUKernalNumbers();
            UtilWrapper.i("ZmDeviceCapabilities", "gpuVersion=" + UtilWrapper.safeString(gpuVersion));
            UtilWrapper.i("ZmDeviceCapabilities", "cpuCoreNumber=" + cpuCoreNumber);
            boolean ret = false;

            // Fewer than eight cores or an empty GPU string caches 0.
            if (cpuCoreNumber < 8 || UtilWrapper.isEmptyOrNull(gpuVersion)) {
                ret = false;
            } else if (gpuVersion.toLowerCase().contains("angle")) {
                UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() return true, GPU is angle");
                ret = true;
            } else if (gpuVersion.toLowerCase().contains("xclipse")) {
                // The first number in the GPU name decides: 940 passes, 915 fails.
                int digitsInName = UtilWrapper.getFirstNumberInString(gpuVersion);
                UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() called, GPU is xclipse " + digitsInName);
                if (digitsInName >= 920) {
                    ret = true;
                } else {
                    ret = false;
                }
            } else if (gpuVersion.toLowerCase().contains("adreno")) {
                int digitsInName = UtilWrapper.getFirstNumberInString(gpuVersion);
                UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() called, GPU is adreno " + digitsInName);
                // 540 is accepted as an exception, and otherwise 615 and above pass, so 530 and
                // 612 fail while 540 and 650 pass.
                if (digitsInName != 540 && digitsInName < 615) {
                    ret = false;
                } else {
                    ret = true;
                }
            } else if (gpuVersion.toLowerCase().contains("mali")) {
                // The model comes from the first g or G followed by digits, so a string containing
                // G76 yields 76. Without such a token the result is false.
                Pattern pattern = Pattern.compile("[gG][0-9]+");
                Matcher matcher = pattern.matcher(gpuVersion);
                if (matcher.find()) {
                    String gName = matcher.group();
                    int gValue = UtilWrapper.getFirstNumberInString(gName);
                    UtilWrapper.d("ZmDeviceCapabilities", "isChipSupportVB() called, GPU is mali G" + gValue);
                    // Above 76 passes outright, 72 to 76 depends on the board or hardware name
                    // below, and below 72 fails.
                    if (gValue > 76) {
                        ret = true;
                    } else if (gValue >= 72) {
                        // BOARD is checked before HARDWARE, and the first name that matches one of
                        // the chip families decides and ends the loop. If neither name matches,
                        // ret stays false.
                        String[] cpuChipName = new String[]{Build.BOARD, Build.HARDWARE};
                        int chipSize = cpuChipName.length;
                        for (int i = 0; i < chipSize; i++) {
                            if (cpuChipName[i].toLowerCase().contains("exynos")) {
                                int chipId = UtilWrapper.getFirstNumberInString(cpuChipName[i]);
                                // The threshold depends on the chip number's range: 990 below
                                // 1000, 1080 below 2000, 2100 below 3000, and otherwise 9810. So
                                // 9820 passes and 2080 fails.
                                if (chipId < 1000) {
                                    ret = chipId >= 990;
                                } else if (chipId < 2000){
                                    ret = chipId >= 1080;
                                } else if (chipId < 3000){
                                    ret = chipId >= 2100;
                                } else {
                                    ret = chipId >= 9810;
                                }
                                break;
                            }
                            else if (cpuChipName[i].toLowerCase().contains("kirin")) {
                                int chipId = UtilWrapper.getFirstNumberInString(cpuChipName[i]);
                                ret = chipId >= 980;
                                break;
                            }
                            else if (cpuChipName[i].toLowerCase().startsWith("mt")) {
                                int chipId = UtilWrapper.getFirstNumberInString(cpuChipName[i]);
                                // Only numbers from 6885 to 6999 set true.
                                if (chipId >= 6000 && chipId < 7000 && chipId >= 6885) {
                                    ret = true;
                                }
                                break;
                            }
                            else if (cpuChipName[i].toLowerCase().startsWith("oriole") || cpuChipName[i].toLowerCase().startsWith("raven")) {
                                ret = true;
                                break;
                            }
                        }
                    } else {
                        ret = false;
                    }
                } else {
                    ret = false;
                }
            }

            if (ret) {
                int memSize = UtilWrapper.getTotalMemorySizeInKB();
                UtilWrapper.i("ZmDeviceCapabilities", "totalMemSize=" + memSize);
                // 3 * 1024 * 1024 KB is 3,145,728 KB, so at least 3 GB of total memory plus
                // isAtLeastO are needed for state 1. Failing either caches 0.
                boolean memorySupportVB = memSize >= 3 * 1024 * 1024;
                DeviceCapabilities.vbSupportState = memorySupportVB && UtilWrapper.isAtLeastO() ? 1 : 0;
            } else {
                DeviceCapabilities.vbSupportState = 0;
            }
        }

        // Once the state is 0 or 1, later calls skip the evaluation and repeat only the ABI and
        // GPU-string checks.
        return DeviceCapabilities.vbSupportState == 1;
    }

    @Override
    public boolean isSupportVirtualBackground() {
        return isSupportVB();
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundItem addVirtualBackgroundItem(Bitmap background) {
        // The bitmap is written to a new JPEG in the app temp directory at quality 100 because the
        // native call takes a file path; a failed save returns null before native code is reached.
        String dir = UtilWrapper.safeString(UtilWrapper.getTempPath(SDKApplication.getInstance()));
        String tmpFile = AppUtil.createTempFile("sdk_vb", dir, "jpeg");
        boolean ret = ImageSaver.saveBitmapAsJpeg(background, tmpFile, 100);
        if (!ret) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for save bitmap");
            return null;
        }
        JNIOutPut outPut = new JNIOutPut();
        // The native call fills outPut.imageItem with the new item's handle, which becomes the
        // returned item.
        IZoomVideoSDKVideoHelper.addVirtualBackgroundItem(IZoomVideoSDK.getVideoHelper(), outPut, tmpFile);
        return new ZoomVideoSDKVirtualBackgroundItemImpl(outPut.imageItem);
    }

    @Override
    public int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem selectedBackgroundItem) {
        // Only this implementation carries a native handle, so null or foreign items get 7 without
        // a native call.
        if(selectedBackgroundItem == null || !(selectedBackgroundItem instanceof ZoomVideoSDKVirtualBackgroundItemImpl)){
            return 7;
        }

        return IZoomVideoSDKVideoHelper.setVirtualBackgroundItem(IZoomVideoSDK.getVideoHelper(), ((ZoomVideoSDKVirtualBackgroundItemImpl)selectedBackgroundItem).getNativeHandle());
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem() {
        // The handle is wrapped without checking its value.
        long handle = IZoomVideoSDKVideoHelper.getSelectedVirtualBackgroundItem(IZoomVideoSDK.getVideoHelper());
        return new ZoomVideoSDKVirtualBackgroundItemImpl(handle);
    }

    @Override
    public List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList() {
        List<Long> bgList = IZoomVideoSDKVideoHelper.getVirtualBackgroundItemList(IZoomVideoSDK.getVideoHelper());
        List<ZoomVideoSDKVirtualBackgroundItem> list = new ArrayList<>();
        // A null list from native code yields an empty list.
        if(bgList!=null){
            for (Long handle: bgList) {
                ZoomVideoSDKVirtualBackgroundItem item = new ZoomVideoSDKVirtualBackgroundItemImpl(handle);
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public int removeVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item) {
        // Same guard as setVirtualBackgroundItem.
        if(item == null || !(item instanceof ZoomVideoSDKVirtualBackgroundItemImpl)){
            return 7;
        }
        return IZoomVideoSDKVideoHelper.removeVirtualBackgroundItem(IZoomVideoSDK.getVideoHelper(), ((ZoomVideoSDKVirtualBackgroundItemImpl)item).getNativeHandle());
    }
}
