// Stand-in for a Google Mobile Ads internal (not the real SDK): a load error as it crosses a
// binder (code, message, domain); toError() gives the public LoadAdError.
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.LoadAdError;

public final class AdErrorParcelable implements Parcelable {
    public final int code;
    public final String message;
    public final String domain;

    public AdErrorParcelable(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public LoadAdError toError() {
        return new LoadAdError(code, message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(message);
        parcel.writeString(domain);
    }

    public static final Parcelable.Creator<AdErrorParcelable> CREATOR = new Parcelable.Creator<AdErrorParcelable>() {
        @Override
        public AdErrorParcelable createFromParcel(Parcel parcel) {
            return new AdErrorParcelable(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public AdErrorParcelable[] newArray(int size) {
            return new AdErrorParcelable[size];
        }
    };
}
