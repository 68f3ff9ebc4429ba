// Stand-in for a Google Mobile Ads internal (not the real SDK): an ad request's test devices and
// network extras (a bundle per adapter class name).
package ads.client;

import android.os.Bundle;

import java.util.HashSet;

public final class TestConfig {
    public final HashSet<String> testDevices;
    public final Bundle networkExtras;

    public TestConfig() {
        this.testDevices = new HashSet<>();
        this.networkExtras = new Bundle();
    }

    public TestConfig(TestConfig source) {
        this.testDevices = new HashSet<>(source.testDevices);
        this.networkExtras = new Bundle(source.networkExtras);
    }
}
