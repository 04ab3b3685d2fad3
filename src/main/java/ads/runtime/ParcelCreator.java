package ads.runtime;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The header gives the end position, and fields are read until that point.
        int end = ParcelReader.readHeader(parcel);
        long firstLong = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        String fourthString = null;
        Bundle bundle = null;
        boolean flag = false;
        long secondLong = 0;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value. Absent
        // fields keep 0, null or false.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the field header select the field.
            switch ((char) header) {
                case 2:
                    firstString = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    firstLong = ParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    secondString = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    thirdString = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    fourthString = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 8:
                    flag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    secondLong = ParcelReader.readLong(parcel, header);
                    break;
                // Unknown field ids are skipped, so a parcel carrying extra fields still reads.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position from the header.
        ParcelReader.checkEnd(parcel, end);
        return new AdEventParcel(firstString, firstLong, secondString, thirdString, fourthString, bundle, flag, secondLong);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdEventParcel[size];
    }
}
