package app.encoding;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SafeParcel writing. A field is a header int (size in the high 16 bits, id in the low 16) then its
 * bytes; sizes of 0xFFFF and more, and objects whose size is known only at their end, put 0xFFFF in
 * the header and the size in the next int. Null fields are left out.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeHeader(Parcel out, int id, int size) {
        if (size >= 0xFFFF) {
            out.writeInt(0xFFFF0000 | id);
            out.writeInt(size);
        } else {
            out.writeInt(size << 16 | id);
        }
    }

    /** Starts an object (or any field sized at its end); returns the position endObject needs. */
    public static int beginObject(Parcel out, int id) {
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void endObject(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void writeString(Parcel out, int id, String value) {
        if (value != null) {
            int start = beginObject(out, id);
            out.writeString(value);
            endObject(out, start);
        }
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginObject(out, id);
            value.writeToParcel(out, flags);
            endObject(out, start);
        }
    }

    public static void writeTypedArray(Parcel out, int id, Parcelable[] values, int flags) {
        if (values != null) {
            int start = beginObject(out, id);
            out.writeTypedArray(values, flags);
            endObject(out, start);
        }
    }

    public static void writeStringArray(Parcel out, int id, String[] values) {
        if (values != null) {
            int start = beginObject(out, id);
            out.writeStringArray(values);
            endObject(out, start);
        }
    }
}
