// Stand-in for a Google Mobile Ads internal (not the real SDK): a provider whose part is made of
// the parts its providers give, in order (a list).
package ads.provider;

import com.google.android.gms.internal.ads.jf1;

import java.util.ArrayList;
import java.util.List;

public abstract class DependencyProvider implements jf1 {
    private final jf1[] dependencies;

    protected DependencyProvider(jf1... dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Object b() {
        List<Object> part = new ArrayList<>();
        for (jf1 dependency : dependencies) {
            part.add(dependency.b());
        }
        return part;
    }
}
