// Stand-in for Cockroach (com.wanjian.cockroach): install() only puts the handler in place as the
// default uncaught-exception handler; the main looper is not taken over, so there is no safe mode.
package com.wanjian.cockroach;

import android.content.Context;

public final class Cockroach {

    private Cockroach() {
    }

    public static void install(Context context, final ExceptionHandler exceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                exceptionHandler.onUncaughtExceptionHappened(thread, throwable);
            }
        });
    }
}
