// Stand-in for the ad SDK's parcelled reward item: a type and an amount.
package ads.runtime;

import android.os.Parcel;
import android.os.Parcelable;

public final class RewardItemParcel implements Parcelable {
    public static final Creator<RewardItemParcel> CREATOR = new Creator<RewardItemParcel>() {
        @Override
        public RewardItemParcel createFromParcel(Parcel in) {
            return new RewardItemParcel(in.readString(), in.readInt());
        }

        @Override
        public RewardItemParcel[] newArray(int size) {
            return new RewardItemParcel[size];
        }
    };

    public final String type;
    public final int amount;

    public RewardItemParcel(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type);
        out.writeInt(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
