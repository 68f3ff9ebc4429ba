// Stand-in for a Google Mobile Ads / Play services internal (not the real SDK): a wrapped object passed across a binder (type only).
package remote;

public interface RemoteObject {}
