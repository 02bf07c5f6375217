// Stand-in for the Zoom Video SDK (not served by any registry): logs an uncaught exception, then hands it to the handler
// that was installed before.
package us.zoom.video_sdk;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger2.error("CrashHandler", throwable, "uncaught exception in thread %s", thread.getName());
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
