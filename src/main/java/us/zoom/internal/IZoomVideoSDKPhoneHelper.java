/*
 * Forwards phone actions for a native helper handle: a feature check, supported country info,
 * dial-in numbers, and starting, cancelling and querying a phone invite. Each method returns the
 * native result unchanged.
 */
package us.zoom.internal;

import java.util.List;

public class IZoomVideoSDKPhoneHelper {
    private static native int cancelInviteByPhoneImpl(long handle);

    /**
     * The invite status is an int code returned without any mapping to Java values.
     */
    private static native int getInviteByPhoneStatusImpl(long handle);

    /**
     * The dial-in numbers and country info both come back as a List of Long values.
     */
    private static native List<Long> getSessionDialInNumbersImpl(long handle);

    private static native List<Long> getSupportCountryInfoImpl(long handle);

    /**
     * The country ISO code, phone number and display name are passed as three separate strings
     * with no checks.
     */
    private static native int inviteByPhoneImpl(long handle, String phoneCountryISOCode, String sPhoneNumber, String sName);

    private static native boolean isSupportPhoneFeatureImpl(long handle);

    public static boolean isSupportPhoneFeature(long handle) {
        return isSupportPhoneFeatureImpl(handle);
    }

    public static List<Long> getSupportCountryInfo(long handle) {
        return getSupportCountryInfoImpl(handle);
    }

    public static int inviteByPhone(long handle, String phoneCountryISOCode, String sPhoneNumber, String sName) {
        return inviteByPhoneImpl(handle, phoneCountryISOCode, sPhoneNumber, sName);
    }

    public static int cancelInviteByPhone(long handle) {
        return cancelInviteByPhoneImpl(handle);
    }

    public static int getInviteByPhoneStatus(long handle) {
        return getInviteByPhoneStatusImpl(handle);
    }

    public static List<Long> getSessionDialInNumbers(long handle) {
        return getSessionDialInNumbersImpl(handle);
    }
}
