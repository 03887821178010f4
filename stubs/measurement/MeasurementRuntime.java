/*
 * Stand-in for Play services measurement's runtime (not served by any registry): one instance per
 * process, made on first use, whose logger is a MeasurementLogger. The last two arguments of
 * getInstance (init parameters, start time) are not used here.
 */
package measurement;

import android.content.Context;

public final class MeasurementRuntime {
    private static volatile MeasurementRuntime instance;
    public final MeasurementLogger logger = new MeasurementLogger();

    private MeasurementRuntime() {
    }

    public static MeasurementRuntime getInstance(Context context, Object initParams, Long initTime) {
        if (instance == null) {
            synchronized (MeasurementRuntime.class) {
                if (instance == null) {
                    instance = new MeasurementRuntime();
                }
            }
        }
        return instance;
    }

    public static void ensureInitialized(MeasurementLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
