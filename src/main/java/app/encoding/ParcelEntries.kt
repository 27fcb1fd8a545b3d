/*
 * Three SafeParcel types with no fields, used as elements of CollectionParcel's typed arrays. Each
 * one writes only an empty object: a header and a zero-length body. Each creator checks the header
 * and jumps to the object's end, so any fields a richer writer added are skipped.
 */
package app.encoding

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableBase

// The element types of CollectionParcel's typed arrays: SafeParcel objects with no fields here.

class GrantEntry : ParcelableBase() {
    /**
     * Calling beginObject and then endObject with nothing between them backfills a size of 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelWriter.endObject(dest, ParcelWriter.beginObject(dest, 20293))

    companion object CREATOR : Parcelable.Creator<GrantEntry> {
        // Seeking to objectEnd uses up the whole object, which leaves the parcel at the next array
        // element.
        override fun createFromParcel(source: Parcel) = GrantEntry().also { source.setDataPosition(ParcelCreator.objectEnd(source)) }
        override fun newArray(size: Int) = arrayOfNulls<GrantEntry>(size)
    }
}

class OwnerEntry : ParcelableBase() {
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelWriter.endObject(dest, ParcelWriter.beginObject(dest, 20293))

    companion object CREATOR : Parcelable.Creator<OwnerEntry> {
        override fun createFromParcel(source: Parcel) = OwnerEntry().also { source.setDataPosition(ParcelCreator.objectEnd(source)) }
        override fun newArray(size: Int) = arrayOfNulls<OwnerEntry>(size)
    }
}

class RuleEntry : ParcelableBase() {
    override fun writeToParcel(dest: Parcel, flags: Int) = ParcelWriter.endObject(dest, ParcelWriter.beginObject(dest, 20293))

    companion object CREATOR : Parcelable.Creator<RuleEntry> {
        override fun createFromParcel(source: Parcel) = RuleEntry().also { source.setDataPosition(ParcelCreator.objectEnd(source)) }
        override fun newArray(size: Int) = arrayOfNulls<RuleEntry>(size)
    }
}
