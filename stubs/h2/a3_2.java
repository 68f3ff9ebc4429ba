// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): an ad request as sent to an adapter (type only).
package h2;

public final class a3_2 {}
