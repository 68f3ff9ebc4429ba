// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): an adapter's video controller (type only).
package h2;

public interface y1_2 {}
