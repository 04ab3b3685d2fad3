/*
 * Holds one call-log entry and passes it between Android components as a Parcelable. The CREATOR
 * rebuilds entries through the Parcel constructor, which reads fields in exactly the order
 * writeToParcel writes them: callId, contactRawId, contactRawIndex, name, number, date, duration,
 * callType, rawDate, isFree. A field added to one side must be added at the same position on the
 * other, or every later field is read from the wrong slot.
 */
package app.calls;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallHistory implements Parcelable {
    /**
     * The framework uses this to rebuild entries; newArray only sizes an array and leaves every
     * slot null.
     */
    public static final Parcelable.Creator<CallHistory> CREATOR = new Parcelable.Creator<CallHistory>() {
        @Override
        public CallHistory createFromParcel(Parcel parcel) {
            return new CallHistory(parcel);
        }

        @Override
        public CallHistory[] newArray(int size) {
            return new CallHistory[size];
        }
    };
    public String callType;
    public long callId;
    public String rawDate;
    public String contactRawId;
    public String contactRawIndex;
    public String date;
    public String duration;
    public boolean isFree;
    public String name;
    public String number;
    /**
     * Set only by direct assignment and never parceled, so a copy rebuilt from a parcel always
     * starts with false.
     */
    public boolean showRemoveButton;

    public CallHistory(long callId, String contactRawId, String contactRawIndex, String name, String number, String duration, String callType, String date, String rawDate, boolean isFree) {
        this.callId = callId;
        this.contactRawId = contactRawId;
        this.contactRawIndex = contactRawIndex;
        this.name = name;
        this.number = number;
        this.duration = duration;
        this.callType = callType;
        this.date = date;
        this.rawDate = rawDate;
        this.isFree = isFree;
    }

    /**
     * Shorter form for entries without ids: callId stays 0, contactRawId, contactRawIndex and date
     * stay null, and isFree stays false.
     */
    public CallHistory(String name, String number, String duration, String callType, String rawDate) {
        this.name = name;
        this.number = number;
        this.duration = duration;
        this.callType = callType;
        this.rawDate = rawDate;
    }

    public CallHistory(Parcel parcel) {
        this.callId = parcel.readLong();
        this.contactRawId = parcel.readString();
        this.contactRawIndex = parcel.readString();
        this.name = parcel.readString();
        this.number = parcel.readString();
        this.date = parcel.readString();
        this.duration = parcel.readString();
        this.callType = parcel.readString();
        this.rawDate = parcel.readString();
        this.isFree = parcel.readBoolean();
    }

    /**
     * Returns 0 because no parceled field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "CallHistory{id=" + this.callId + ", contactRawId='" + this.contactRawId + '\'' + ", contactRawIndex='" + this.contactRawIndex + '\'' + ", name='" + this.name + '\'' + ", number='" + this.number + '\'' + ", date='" + this.date + '\'' + ", duration='" + this.duration + '\'' + ", type='" + this.callType + '\'' + ", type='" + this.rawDate + '\'' + ", isFree=" + this.isFree + ", isRemoveMode=" + false + ", isShowRemoveButton=" + this.showRemoveButton + '}';
    }

    /**
     * The flags argument is ignored; the field order alone fixes the layout.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.callId);
        parcel.writeString(this.contactRawId);
        parcel.writeString(this.contactRawIndex);
        parcel.writeString(this.name);
        parcel.writeString(this.number);
        parcel.writeString(this.date);
        parcel.writeString(this.duration);
        parcel.writeString(this.callType);
        parcel.writeString(this.rawDate);
        parcel.writeBoolean(this.isFree);
    }
}
