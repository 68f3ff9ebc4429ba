/*
 * Holds a tier, lane and slot triple and builds one from settings flags, where the highest set
 * tier flag decides the result.
 */
package app.tiers;

import settings.TierSettings;

public final class TierCode {
	public int	tier	= 0;
	public int	lane	= 0;
	public int	slot	= 0;

	public TierCode() {}

	public TierCode(int tier, int lane, int slot) {
		this.tier = tier;
		this.lane = lane;
		this.slot = slot;
	}

	// A layout of 4 swaps the slot and lane arguments.
	public TierCode(int tier, int slot, int lane, int layout) {
		if (layout != 4) {
			this.tier = tier;
			this.slot = slot;
			this.lane = lane;
		}
		else {
			this.tier = tier;
			this.lane = slot;
			this.slot = lane;
		}
	}

	public TierCode(int ignored) {}

	public static TierCode fromSettings(TierSettings settings) {
		// Flags are checked from tier three down, so tierThree wins over tierTwo and tierZero, and
		// slot and lane stay 0.
		if (settings.tierThree) return new TierCode(3, 0, 0, 3);
		if (settings.tierTwo) return new TierCode(2, 0, 0, 3);
		if (settings.tierZero) return new TierCode(0, 0, 0, 3);
		// Layout 3 is not 4, so settings.slot goes to slot and settings.lane to lane without
		// swapping.
		return new TierCode(1, settings.slot, settings.lane, 3);
	}

	public final boolean isTopTier() {
		return this.tier == 3;
	}
}
