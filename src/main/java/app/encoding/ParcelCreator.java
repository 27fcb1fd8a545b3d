/*
 * Decodes SafeParcel objects into one of three holder types, picked by kind. createFromParcel
 * reads the object header through objectEnd, then walks the field headers up to that end. It
 * assigns each known field id to the holder for the kind and seeks past every field by its
 * declared size. All three holders are allocated on each call, but only the one matching kind is
 * returned; newArray picks its array type the same way.
 */
package app.encoding;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads what ParcelWriter wrote. kind 2: SevenStringParcelable, 11: ParcelableTask, 14: CollectionParcel. */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /** Reads an object header and returns the position where the object ends. */
    public static int objectEnd(Parcel in) {
        int header = in.readInt();
        // The low 16 bits must be the object id 20293, the same id the entry types pass to
        // ParcelWriter.beginObject; any other header is rejected before a field is read.
        if ((header & 0xFFFF) != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int size = fieldSize(in, header);
        // The size counts from after the header ints, matching endObject, which stores end minus
        // the position after both ints.
        return in.dataPosition() + size;
    }

    private static int fieldSize(Parcel in, int header) {
        // If the high 16 bits are all set, the size is in the next int; otherwise those bits are
        // the size. For example, header 0x00080003 is field 3 with 8 bytes.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? in.readInt() : header >>> 16;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int end = objectEnd(in);
        SevenStringParcelable names = new SevenStringParcelable();
        ParcelableTask task = new ParcelableTask();
        CollectionParcel collection = new CollectionParcel();
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int id = header & 0xFFFF;
            int size = fieldSize(in, header);
            // next is taken before the value is read, so the walk resumes at the field's end
            // however many bytes the read used.
            int next = in.dataPosition() + size;
            // Under kind 2 every field is read as a string, even an unknown id; the seek below
            // then discards that read.
            if (kind == 2) {
                String value = in.readString();
                switch (id) {
                    case 2 -> names.value2 = value;
                    case 3 -> names.value3 = value;
                    case 4 -> names.value4 = value;
                    case 5 -> names.value5 = value;
                    case 6 -> names.value6 = value;
                    case 7 -> names.value7 = value;
                    case 8 -> names.value8 = value;
                    default -> { }
                }
            } else if (kind == 11) {
                switch (id) {
                    case 2 -> task.versionCode = in.readInt();
                    case 3 -> task.sequence = in.readInt();
                    case 4 -> task.flags = in.readInt();
                    case 5 -> task.count = in.readInt();
                    case 6 -> task.offset = in.readInt();
                    case 7 -> task.limit = in.readInt();
                    case 8 -> task.enabled = in.readInt() != 0;
                    case 9 -> task.label = in.readString();
                    default -> { }
                }
            } else {
                switch (id) {
                    // The nested owner carries its own object header, which its creator checks and
                    // consumes.
                    case 2 -> collection.owner = SevenStringParcelable.CREATOR.createFromParcel(in);
                    case 3 -> collection.bucket = in.readString();
                    case 4 -> collection.prefix = in.readString();
                    case 5 -> collection.grants = in.createTypedArray(GrantEntry.CREATOR);
                    case 6 -> collection.owners = in.createTypedArray(OwnerEntry.CREATOR);
                    case 7 -> collection.tags = in.createStringArray();
                    case 8 -> collection.rules = in.createTypedArray(RuleEntry.CREATOR);
                    default -> { }
                }
            }
            // Unknown ids are skipped by their size.
            in.setDataPosition(next);
        }
        // A field whose declared size runs past end leaves the position beyond end, and that is
        // reported rather than returning a partly filled object.
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
        // Any kind other than 2 or 11 yields the collection form, and newArray follows the same
        // rule.
        return kind == 2 ? names : kind == 11 ? task : collection;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 2 ? new SevenStringParcelable[size] : kind == 11 ? new ParcelableTask[size] : new CollectionParcel[size];
    }
}
