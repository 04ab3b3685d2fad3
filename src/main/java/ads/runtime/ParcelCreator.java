/*
 * Rebuilds an AdEventParcel from a Parcel written in the SafeParcelable layout, reading fields by
 * id until the object's end offset. It also supplies newArray for Parcelable array creation.
 */
package ads.runtime;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's data ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0, null or false.
        long firstLong = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        Bundle bundle = null;
        boolean flag = false;
        long secondLong = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id, so the char cast keeps only the id.
            // Ids outside 2 to 9 are skipped by their encoded size, so unknown fields are passed
            // over.
            switch ((char) header) {
                case 2:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    fourthString = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from id order: the string with id 2 comes before the long with
        // id 3.
        return new AdEventParcel(firstString, firstLong, secondString, thirdString, fourthString, bundle, flag, secondLong);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdEventParcel[size];
    }
}
