/*
 * Parcelable task record of six ints, a boolean and a label. It is written to a Parcel as one
 * object with field ids 2 to 9, between beginObject and endObject.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;

public final class ParcelableTask extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableTask> CREATOR = new ParcelCreator(11);
    public int versionCode;
    public int sequence;
    public int flags;
    public int count;
    public int offset;
    public int limit;
    public boolean enabled;
    public String label;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int startPos = ParcelWriter.beginObject(out, 20293);
        // Each int is preceded by a header giving its field id and a size of 4, which matches the
        // four bytes that writeInt adds.
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.versionCode);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.sequence);
        ParcelWriter.writeHeader(out, 4, 4);
        // this.flags is the field, not the writeToParcel parameter that has the same name.
        out.writeInt(this.flags);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(this.count);
        ParcelWriter.writeHeader(out, 6, 4);
        out.writeInt(this.offset);
        ParcelWriter.writeHeader(out, 7, 4);
        out.writeInt(this.limit);
        ParcelWriter.writeHeader(out, 8, 4);
        // The boolean is stored as an int: 1 for true, 0 for false.
        out.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeString(out, 9, this.label);
        ParcelWriter.endObject(out, startPos);
    }
}
