// Stand-in for a Google Mobile Ads internal (not the real SDK): tracks an ad's overlay and logs the
// events sent about it (name, then its parameters) in sent.
package overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LeaveMeDetector {
    public String lastUrl;
    public String lastParam;
    public boolean active;
    public final List<String> sent = new ArrayList<>();

    public void sendEvent(String name) {
        logEvent(name, new HashMap());
    }

    public void logEvent(String name, HashMap params) {
        sent.add(params.isEmpty() ? name : name + params);
    }
}
