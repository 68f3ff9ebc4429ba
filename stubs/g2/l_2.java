// Stand-in for a Google Mobile Ads internal (not the real SDK): the SDK's shared services; A is
// the instance, g its clock (b() = now in milliseconds).
package g2;

public final class l_2 {
    public static final l_2 A = new l_2();

    public final Clock g = new Clock();

    public static final class Clock {
        public long b() {
            return System.currentTimeMillis();
        }
    }
}
