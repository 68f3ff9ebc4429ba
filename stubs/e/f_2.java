// Stand-in for a Google Mobile Ads SDK internal (not the real SDK): the value xr.b holds; the app's
// copies only store it.
package e;

public final class f_2 {
}
