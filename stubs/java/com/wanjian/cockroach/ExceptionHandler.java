// Stand-in for Cockroach (com.wanjian.cockroach): the callbacks an app gives Cockroach.install.
package com.wanjian.cockroach;

public abstract class ExceptionHandler {

    /**
     * An exception no code caught, on the given thread.
     */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /**
     * An exception on the main thread that Cockroach kept from killing the app.
     */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected abstract void onEnterSafeMode();

    /**
     * An exception during an activity's lifecycle, which may have left a blank screen.
     */
    protected void onMayBeBlackScreen(Throwable e) {
    }
}
