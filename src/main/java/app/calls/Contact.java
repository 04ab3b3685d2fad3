/*
 * Holds a phone contact with its list of numbers and passes it between Android components as a
 * Parcelable, with the nested ContactNumber type parceled as a typed list inside it. The Parcel
 * constructor reads contactId, rawId, name, numbers, latestDate, photoId and lookupKey in the same
 * order writeToParcel writes them. Only the seven-argument constructor and the Parcel constructor
 * create the numbers list; the other constructors leave it null until getNumbers creates it on
 * first use.
 */
package app.calls;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class Contact implements Parcelable {
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel parcel) {
            return new Contact(parcel);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
    public long contactId;
    public String latestDate;
    public String lookupKey;
    public String name;
    /**
     * May be null after the first two constructors, so code that adds numbers should go through
     * getNumbers, which replaces null with an empty list.
     */
    public ArrayList<Contact.ContactNumber> numbers;
    public long photoId;
    public long rawId;

    public Contact(long contactId, long rawId, String name, long photoId) {
        this.contactId = contactId;
        this.rawId = rawId;
        this.name = name;
        this.photoId = photoId;
        this.lookupKey = "";
    }

    public Contact(long numberId, long contactId, long rawId, String name, long photoId) {
        this.contactId = contactId;
        this.rawId = rawId;
        this.name = name;
        this.photoId = photoId;
        this.lookupKey = "";
    }

    /**
     * Starts numbers with exactly one ContactNumber built from number and type.
     */
    public Contact(long contactId, long rawId, String name, long photoId, String number, int type, String label) {
        this.contactId = contactId;
        this.rawId = rawId;
        this.name = name;
        this.photoId = photoId;
        ArrayList<Contact.ContactNumber> arrayList = new ArrayList<>();
        this.numbers = arrayList;
        arrayList.add(new Contact.ContactNumber(number, type));
        this.lookupKey = "";
    }

    public Contact(Parcel parcel) {
        this.contactId = parcel.readLong();
        this.rawId = parcel.readLong();
        this.name = parcel.readString();
        // The list is created before readTypedList fills it, so a contact rebuilt from a parcel
        // always has a non-null numbers list.
        ArrayList<Contact.ContactNumber> arrayList = new ArrayList<>();
        this.numbers = arrayList;
        parcel.readTypedList(arrayList, Contact.ContactNumber.CREATOR);
        this.latestDate = parcel.readString();
        this.photoId = parcel.readLong();
        this.lookupKey = parcel.readString();
    }

    /**
     * Creates the list lazily and keeps it, so repeated calls return the same instance, and
     * additions made through it stay on the contact and are parceled.
     */
    public ArrayList<Contact.ContactNumber> getNumbers() {
        if (this.numbers == null) {
            this.numbers = new ArrayList<>();
        }
        return this.numbers;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "Contact{id=" + this.contactId + ", rawId=" + this.rawId + ", name='" + this.name + '\'' + ", numbers=" + this.numbers + ", latestDate=" + this.latestDate + ", photoId=" + this.photoId + '}';
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.contactId);
        parcel.writeLong(this.rawId);
        parcel.writeString(this.name);
        // Writes the list with its size so that readTypedList can rebuild each element through
        // ContactNumber.CREATOR.
        parcel.writeTypedList(this.numbers);
        parcel.writeString(this.latestDate);
        parcel.writeLong(this.photoId);
        parcel.writeString(this.lookupKey);
    }

    /**
     * Pairs one number string with an int type; it is parceled as a string followed by an int, and
     * its Parcel constructor reads them back in that order.
     */
    public static final class ContactNumber implements Parcelable {
        public static final Parcelable.Creator<Contact.ContactNumber> CREATOR = new Parcelable.Creator<Contact.ContactNumber>() {
            @Override
            public Contact.ContactNumber createFromParcel(Parcel parcel) {
                return new Contact.ContactNumber(parcel);
            }

            @Override
            public Contact.ContactNumber[] newArray(int size) {
                return new Contact.ContactNumber[size];
            }
        };
        public String number;
        public int type;

        public ContactNumber(String number, int type) {
            this.number = number;
            this.type = type;
        }

        public ContactNumber(Parcel parcel) {
            this.number = parcel.readString();
            this.type = parcel.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public String toString() {
            return "Number{number='" + this.number + '\'' + ", type='" + this.type + '\'' + '}';
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.number);
            parcel.writeInt(this.type);
        }
    }
}
