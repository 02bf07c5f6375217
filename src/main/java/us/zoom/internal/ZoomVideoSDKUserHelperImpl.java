/*
 * Forwards user-management calls (rename, make host, make or revoke manager, remove) to the native
 * user helper. The target user is identified by the native handle of its ZoomVideoSDKUserImpl, and
 * the native boolean result is returned unchanged.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKUser;
import us.zoom.sdk.ZoomVideoSDKUserHelper;

public class ZoomVideoSDKUserHelperImpl implements ZoomVideoSDKUserHelper{

    private  static final  String TAG = "ZoomVideoSDKUserHelperImpl";

    @Override
    public boolean changeName(String newUserName, ZoomVideoSDKUser user) {
        // Every method here casts the user to ZoomVideoSDKUserImpl. Another implementation throws
        // ClassCastException and a null user throws NullPointerException, both before any native
        // call.
        long userHandle = ((ZoomVideoSDKUserImpl) user).getNativeHandle();
        return IZoomVideoSDKUserHelper.changeName(IZoomVideoSDK.getUserHelper(),newUserName,userHandle);
    }

    @Override
    public boolean makeHost(ZoomVideoSDKUser user) {
        long userHandle = ((ZoomVideoSDKUserImpl) user).getNativeHandle();
        return IZoomVideoSDKUserHelper.makeHost(IZoomVideoSDK.getUserHelper(),userHandle);
    }

    @Override
    public boolean makeManager(ZoomVideoSDKUser user) {
        long userHandle = ((ZoomVideoSDKUserImpl) user).getNativeHandle();
        return IZoomVideoSDKUserHelper.makeManager(IZoomVideoSDK.getUserHelper(),userHandle);
    }

    @Override
    public boolean removeUser(ZoomVideoSDKUser user) {
        long userHandle = ((ZoomVideoSDKUserImpl) user).getNativeHandle();
        return IZoomVideoSDKUserHelper.removeUser(IZoomVideoSDK.getUserHelper(),userHandle);
    }

    @Override
    public boolean revokeManager(ZoomVideoSDKUser user) {
        long userHandle = ((ZoomVideoSDKUserImpl) user).getNativeHandle();
        return IZoomVideoSDKUserHelper.revokeManager(IZoomVideoSDK.getUserHelper(),userHandle);
    }
}
