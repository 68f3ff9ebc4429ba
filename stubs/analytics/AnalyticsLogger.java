// Stand-in for a Google Mobile Ads internal (not the real SDK): keeps timing records, each as
// "step:elapsedMs" or "step:elapsedMs:message".
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsLogger {
    public final Recorder logger = new Recorder();

    public static final class Recorder {
        public final List<String> records = new ArrayList<>();

        public synchronized void recordTime(int step, long elapsedMs) {
            records.add(step + ":" + elapsedMs);
        }

        public synchronized void recordTimeWithMessage(int step, long elapsedMs, Object a, Object b, String message) {
            records.add(step + ":" + elapsedMs + ":" + message);
        }
    }
}
