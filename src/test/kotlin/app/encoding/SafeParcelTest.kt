/*
 * Round-trips parcelable types through a Robolectric Parcel: each test writes an object, rewinds
 * the parcel, reads a new object through CREATOR and compares fields. Fields that were never set
 * must come back null, arrays must keep their length and order, and input that the reader does not
 * accept must raise BadParcelableException.
 */
package app.encoding

import android.os.BadParcelableException
import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeParcelTest {
  /**
   * Writing leaves the data position at the end, so it is reset to 0 before reading, and the
   * parcel is recycled in finally even when read throws, as it does in the rejection case.
   */
  private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
    val parcel = Parcel.obtain()
    try {
      write(parcel)
      parcel.setDataPosition(0)
      return read(parcel)
    } finally {
      parcel.recycle()
    }
  }

  @Test fun contactInfoReadsBackWhatWasWritten() {
    val written = CollectionParcel().apply {
      owner = SevenStringParcelable().apply { value2 = "Ada Lovelace"; value3 = "Ada"; value8 = "L" }
      bucket = "Kitchen Co"
      grants = arrayOf(GrantEntry(), GrantEntry())
      tags = arrayOf("https://a.example", "https://b.example")
    }
    val read = roundTrip({ written.writeToParcel(it, 0) }, { CollectionParcel.CREATOR.createFromParcel(it) })
    assertEquals("Ada Lovelace", read.owner.value2)
    assertEquals("L", read.owner.value8)
    // value4, prefix and owners were never assigned, so each must read back as null and not as an
    // empty value.
    assertNull(read.owner.value4)
    assertEquals("Kitchen Co", read.bucket)
    assertNull(read.prefix)
    assertEquals(2, read.grants.size)
    assertNull(read.owners)
    assertArrayEquals(arrayOf("https://a.example", "https://b.example"), read.tags)
  }

  @Test fun dateTimeReadsBackAndABadHeaderIsRejected() {
    val written = ParcelableTask().apply {
      versionCode = 2024; sequence = 12; flags = 31; count = 23; offset = 59; limit = 58; enabled = true; label = "20241231T235958Z"
    }
    val read = roundTrip({ written.writeToParcel(it, 0) }, { ParcelableTask.CREATOR.createFromParcel(it) })
    assertEquals(listOf(2024, 12, 31, 23, 59, 58), listOf(read.versionCode, read.sequence, read.flags, read.count, read.offset, read.limit))
    assertEquals(true, read.enabled)
    assertEquals("20241231T235958Z", read.label)
    try {
      // Two bare ints with no object written behind them must make createFromParcel throw
      // BadParcelableException.
      roundTrip({ it.writeInt(7); it.writeInt(0) }, { SevenStringParcelable.CREATOR.createFromParcel(it) })
      throw AssertionError("no error")
    } catch (expected: BadParcelableException) {
    }
  }
}
