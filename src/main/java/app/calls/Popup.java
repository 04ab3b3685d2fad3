/*
 * Holds the content of one pop-up message, read from JSON by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. All seven fields are strings, imageOnly
 * included. The parcel order is title, imageUrl, linkUrl, content, view, viewNo, imageOnly, which
 * differs from the declaration order, and the Parcel constructor and writeToParcel must keep that
 * same sequence.
 */
package app.calls;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class Popup implements Parcelable {
    public static final Parcelable.Creator<Popup> CREATOR = new Parcelable.Creator<Popup>() {
        @Override
        public Popup createFromParcel(Parcel parcel) {
            return new Popup(parcel);
        }

        @Override
        public Popup[] newArray(int size) {
            return new Popup[size];
        }
    };
    @SerializedName("content")
    public String content;
    @SerializedName("popupImgUrl")
    public String imageUrl;
    @SerializedName("imageOnly")
    public String imageOnly;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("view")
    public String view;
    @SerializedName("viewNo")
    public String viewNo;

    public Popup(Parcel parcel) {
        this.title = parcel.readString();
        this.imageUrl = parcel.readString();
        this.linkUrl = parcel.readString();
        this.content = parcel.readString();
        this.view = parcel.readString();
        this.viewNo = parcel.readString();
        this.imageOnly = parcel.readString();
    }

    /**
     * Takes its arguments in the parcel order, not the declaration order.
     */
    public Popup(String title, String imageUrl, String linkUrl, String content, String view, String viewNo, String imageOnly) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.content = content;
        this.view = view;
        this.viewNo = viewNo;
        this.imageOnly = imageOnly;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "Popup{title='" + this.title + '\'' + ", imgUrl='" + this.imageUrl + '\'' + ", linkUrl='" + this.linkUrl + '\'' + ", content='" + this.content + '\'' + ", view='" + this.view + '\'' + ", viewNo='" + this.viewNo + '\'' + ", imageOnly='" + this.imageOnly + '\'' + '}';
    }

    /**
     * Any field may be null, since Parcel.writeString and readString carry null through as its own
     * value.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.content);
        parcel.writeString(this.view);
        parcel.writeString(this.viewNo);
        parcel.writeString(this.imageOnly);
    }
}
