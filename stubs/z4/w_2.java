// Stand-in for a Google Mobile Ads internal (not the real SDK): a component builder's check that a
// required part was set.
package z4;

public final class w_2 {
    public static void C0(Object instance, Class type) {
        if (instance == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
