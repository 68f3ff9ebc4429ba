// Stand-in for a Play services internal (not the real SDK): the flags used when writing a
// Parcelable into a call's parcel (none).
package parcels;

public final class ParcelSupport {
    public static int flags = 0;
}
