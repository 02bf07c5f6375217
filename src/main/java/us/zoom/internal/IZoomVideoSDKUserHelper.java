/*
 * Performs actions on another participant: removing, renaming, making host, and granting or
 * revoking manager rights. Each action forwards a helper handle and a target user handle to a
 * private native method and returns its boolean result directly.
 */
package us.zoom.internal;

public class IZoomVideoSDKUserHelper {
    public static boolean removeUser(long handle, long user) {
        return removeUserImpl(handle, user);
    }
    private static native boolean removeUserImpl(long handle, long user);
    /**
     * Argument order differs here, with the name between the two handles. Swapping handle and user
     * would compile, because both are long.
     */
    public static boolean changeName(long handle, String name, long user) {
        return changeNameImpl(handle, name, user);
    }
    private static native boolean changeNameImpl(long handle, String name, long user);
    public static boolean makeHost(long handle, long user) {
        return makeHostImpl(handle, user);
    }
    private static native boolean makeHostImpl(long handle, long user);
    public static boolean makeManager(long handle, long user) {
        return makeManagerImpl(handle, user);
    }
    private static native boolean makeManagerImpl(long handle, long user);
    public static boolean revokeManager(long handle, long user) {
        return revokeManagerImpl(handle, user);
    }
    private static native boolean revokeManagerImpl(long handle, long user);
}
