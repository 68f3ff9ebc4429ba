// Stand-in for a Play services internal (not the real SDK): sign-in options; b is the default.
package k3;

public final class a_2 {
    public static final a_2 b = new a_2();
}
