// Stand-in for a Play services internal (not the real SDK): telemetry sent to the service: an API
// code and the events logged (one line each).
package apiclient;

import android.os.Parcel;
import android.os.Parcelable;

public final class RequestData implements Parcelable {
    public final int apiCode;
    public final String events;

    public RequestData(int apiCode, String events) {
        this.apiCode = apiCode;
        this.events = events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(apiCode);
        parcel.writeString(events);
    }
}
