/*
 * Stand-in for the logger of Play services measurement's runtime (not served by any registry):
 * verbose and error each write what they are given to the Android log under the tag "FA", as
 * AppMeasurement does.
 */
package measurement;

import android.util.Log;

public final class MeasurementLogger {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel error = new Channel(Log.ERROR);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(String message, Object value) {
            Log.println(priority, "FA", message + ", " + value);
        }
    }
}
