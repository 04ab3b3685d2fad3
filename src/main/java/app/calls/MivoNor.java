/*
 * Holds one entry of a rate list, filled from JSON by Gson and passed between Android components
 * as a Parcelable. Gson uses the SerializedName keys, and it falls back to the field names for
 * isFavorite and isPopular, which have no annotation. The Parcel constructor reads code, number,
 * nameKor, nameEng, charge, chargeType, unitKr and unitEn, then isFavorite as one byte, in the
 * order writeToParcel writes them. isPopular is never parceled, so a rebuilt copy always has it
 * false.
 */
package app.calls;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class MivoNor implements Parcelable {
    public static final Parcelable.Creator<MivoNor> CREATOR = new Parcelable.Creator<MivoNor>() {
        @Override
        public MivoNor createFromParcel(Parcel parcel) {
            return new MivoNor(parcel);
        }

        @Override
        public MivoNor[] newArray(int size) {
            return new MivoNor[size];
        }
    };
    @SerializedName("countryCd")
    public String code;
    @SerializedName("stdRateKrw")
    public String charge;
    @SerializedName("planCalcGubun")
    public String chargeType;
    public boolean isFavorite;
    @SerializedName("countryEng")
    public String nameEng;
    @SerializedName("countryKor")
    public String nameKor;
    @SerializedName("countryNo")
    public String number;
    public boolean isPopular;
    @SerializedName("planCalcGubunKr")
    public String unitKr;
    @SerializedName("planCalcGubunEn")
    public String unitEn;

    public MivoNor(Parcel parcel) {
        this.code = parcel.readString();
        this.number = parcel.readString();
        this.nameKor = parcel.readString();
        this.nameEng = parcel.readString();
        this.charge = parcel.readString();
        this.chargeType = parcel.readString();
        this.unitKr = parcel.readString();
        this.unitEn = parcel.readString();
        // Any nonzero byte counts as true; writeToParcel writes only 1 or 0.
        this.isFavorite = parcel.readByte() != 0;
    }

    /**
     * Always sets chargeType to "M"; every other field comes from the arguments.
     */
    public MivoNor(String code, String number, String nameKor, String nameEng, String charge, String unitKr, String unitEn, boolean isFavorite) {
        this.code = code;
        this.number = number;
        this.nameKor = nameKor;
        this.nameEng = nameEng;
        this.charge = charge;
        this.unitKr = unitKr;
        this.unitEn = unitEn;
        this.chargeType = "M";
        this.isFavorite = isFavorite;
    }

    /**
     * Leaves unitKr and unitEn null and charge empty, so code that reads the units must handle
     * null.
     */
    public MivoNor(String code, String number, String nameKor, String nameEng) {
        this.code = code;
        this.number = number;
        this.nameKor = nameKor;
        this.nameEng = nameEng;
        this.charge = "";
        this.chargeType = "M";
        this.isFavorite = false;
    }

    /**
     * Throws NullPointerException when code is null; toLowerCase uses the default locale, so the
     * result can depend on the device language setting.
     */
    public String getCodeLowerCase() {
        return this.code.toLowerCase();
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "MivoNor{code='" + this.code + '\'' + ", number='" + this.number + '\'' + ", nameKor='" + this.nameKor + '\'' + ", nameEng='" + this.nameEng + '\'' + ", charge='" + this.charge + '\'' + ", unitKr='" + this.unitKr + '\'' + ", unitEn='" + this.unitEn + '\'' + ", isFavorite=" + this.isFavorite + '}';
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.code);
        parcel.writeString(this.number);
        parcel.writeString(this.nameKor);
        parcel.writeString(this.nameEng);
        parcel.writeString(this.charge);
        parcel.writeString(this.chargeType);
        parcel.writeString(this.unitKr);
        parcel.writeString(this.unitEn);
        parcel.writeByte(this.isFavorite ? (byte) 1 : 0);
    }
}
