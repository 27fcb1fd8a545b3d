/*
 * A Parcelable holding seven string fields that it writes to a Parcel as one object. Each field
 * takes an id from 2 to 8 in declaration order.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;

public final class SevenStringParcelable extends ParcelableBase {

    /**
     * CREATOR is the static field the Android platform reads to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SevenStringParcelable> CREATOR = new ParcelCreator(2);
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObject's result is handed back to endObject, so every field write must fall
        // between these two calls.
        int header = ParcelWriter.beginObject(dest, 20293);
        // Each field id matches its field's name suffix. Changing an id or the order changes the
        // written layout.
        ParcelWriter.writeString(dest, 2, this.value2);
        ParcelWriter.writeString(dest, 3, this.value3);
        ParcelWriter.writeString(dest, 4, this.value4);
        ParcelWriter.writeString(dest, 5, this.value5);
        ParcelWriter.writeString(dest, 6, this.value6);
        ParcelWriter.writeString(dest, 7, this.value7);
        ParcelWriter.writeString(dest, 8, this.value8);
        ParcelWriter.endObject(dest, header);
    }
}
