/*
 * A plain mutable holder for three flags and two positions; all of them start false or zero.
 */
package settings;

/** The flags and positions TierCode.fromSettings reads. */
public class TierSettings {
    public boolean tierThree;
    public boolean tierTwo;
    public boolean tierZero;
    public int slot;
    public int lane;
}
