/*
 * Parcelable record holding an owner, a bucket, a prefix and arrays of grants, owners, tags and
 * rules. It is written to a Parcel as one object whose fields carry ids 2 to 8.
 */
package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.ParcelableBase;

public final class CollectionParcel extends ParcelableBase {
    public static final Parcelable.Creator<CollectionParcel> CREATOR = new ParcelCreator(14);
    public SevenStringParcelable owner;
    public String bucket;
    public String prefix;
    public GrantEntry[] grants;
    public OwnerEntry[] owners;
    public String[] tags;
    public RuleEntry[] rules;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        // beginObject returns the start position that endObject needs to close the object, so
        // every field write must sit between these two calls. Readers depend on each field keeping
        // its id.
        int startPos = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeParcelable(out, 2, this.owner, flags);
        ParcelWriter.writeString(out, 3, this.bucket);
        ParcelWriter.writeString(out, 4, this.prefix);
        ParcelWriter.writeTypedArray(out, 5, this.grants, flags);
        ParcelWriter.writeTypedArray(out, 6, this.owners, flags);
        ParcelWriter.writeStringArray(out, 7, this.tags);
        ParcelWriter.writeTypedArray(out, 8, this.rules, flags);
        ParcelWriter.endObject(out, startPos);
    }
}
