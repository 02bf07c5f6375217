/*
 * Wraps the native annotation-tool operations as static methods that take a helper handle. Actions
 * and setters return an int code from native code. The getters also return an int code and deliver
 * their value through a JNIOutPut argument that the caller supplies. Color and width are passed in
 * as long values.
 */
package us.zoom.internal;

public class IZoomVideoSDKAnnotationHelper {
    private static native int clearImpl(long handle, int annotationClearType);

    /**
     * The int result is the call's status, and the color itself is delivered through the JNIOutPut
     * object.
     */
    private static native int getToolColorImpl(long handle, JNIOutPut color);

    private static native int getToolTypeImpl(long handle, JNIOutPut toolType);

    private static native int getToolWidthImpl(long handle, JNIOutPut width);

    private static native boolean isSenderDisableAnnotationImpl(long handle);

    private static native int redoImpl(long handle);

    /**
     * Color is passed as a long, and its encoding is decided by native code.
     */
    private static native int setToolColorImpl(long handle, long color);

    /**
     * The tool type is a plain int code with no Java-side range check.
     */
    private static native int setToolTypeImpl(long handle, int toolType);

    private static native int setToolWidthImpl(long handle, long width);

    private static native int startAnnotationImpl(long handle);

    private static native int stopAnnotationImpl(long handle);

    private static native int undoImpl(long handle);

    public static int getToolColor(long handle, JNIOutPut color) {
        return getToolColorImpl(handle, color);
    }

    public static int startAnnotation(long handle) {
        return startAnnotationImpl(handle);
    }

    public static int stopAnnotation(long handle) {
        return stopAnnotationImpl(handle);
    }

    public static int setToolType(long handle, int toolType) {
        return setToolTypeImpl(handle, toolType);
    }

    public static int getToolType(long handle, JNIOutPut toolType) {
        return getToolTypeImpl(handle, toolType);
    }

    public static int setToolColor(long handle, long color) {
        return setToolColorImpl(handle, color);
    }

    public static int setToolWidth(long handle, long width) {
        return setToolWidthImpl(handle, width);
    }

    public static int getToolWidth(long handle, JNIOutPut width) {
        return getToolWidthImpl(handle, width);
    }

    public static int undo(long handle) {
        return undoImpl(handle);
    }

    public static int redo(long handle) {
        return redoImpl(handle);
    }

    /**
     * The clear type is an int code passed through unchanged.
     */
    public static int clear(long handle, int annotationClearType) {
        return clearImpl(handle, annotationClearType);
    }

    /**
     * The one query here that returns its answer directly rather than through a JNIOutPut.
     */
    public static boolean isSenderDisableAnnotation(long handle) {
        return isSenderDisableAnnotationImpl(handle);
    }
}
