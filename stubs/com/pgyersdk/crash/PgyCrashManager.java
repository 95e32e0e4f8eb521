/* Stand-in for the Pgyer crash-report SDK (com.pgyersdk.crash.PgyCrashManager), which is not served:
 * no report service can be reached here, so a crash is written to the log and then handled as before. */
package com.pgyersdk.crash;

import android.content.Context;
import android.util.Log;

public class PgyCrashManager {
    private static boolean registered;

    public static synchronized void register(Context context) {
        if (registered) return;
        registered = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("PgyCrashManager", "crash in " + t.getName(), e);
                if (previous != null) previous.uncaughtException(t, e);
            }
        });
    }
}
