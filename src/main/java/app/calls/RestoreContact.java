/*
 * Pairs a contact id with a number before and after a change, plus a type string; it is a plain
 * mutable holder, not Parcelable, and toString is its only behaviour.
 */
package app.calls;

public final class RestoreContact {
    public String originNumber;
    public String changedNumber;
    public String type;
    public String contactId;

    public RestoreContact(String contactId, String originNumber, String changedNumber, String type) {
        this.contactId = contactId;
        this.originNumber = originNumber;
        this.changedNumber = changedNumber;
        this.type = type;
    }

    public String toString() {
        return "RestoreContact{id=" + this.contactId + ", originNumber='" + this.originNumber + '\'' + ", changedNumber='" + this.changedNumber + '\'' + ", type=" + this.type + '}';
    }
}
