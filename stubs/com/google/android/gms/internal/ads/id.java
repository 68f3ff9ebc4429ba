// Stand-in for a Google Mobile Ads internal (not the real SDK): one offline signal; T() its state
// (2 = the request succeeded), B() its request time in milliseconds.
package com.google.android.gms.internal.ads;

public final class id {
    private final int state;
    private final long requestTime;

    public id(int state, long requestTime) {
        this.state = state;
        this.requestTime = requestTime;
    }

    public int T() {
        return state;
    }

    public long B() {
        return requestTime;
    }
}
