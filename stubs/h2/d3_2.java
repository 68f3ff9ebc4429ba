// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): an ad size as sent to an adapter (type only).
package h2;

public final class d3_2 {}
