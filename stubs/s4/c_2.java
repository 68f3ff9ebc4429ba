// Stand-in for a Play services internal (not the real SDK): state checks.
package s4;

public final class c_2 {
    public static void B0(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
