/*
 * Checks the encoder helpers: the registrars' singletons, TagEncoding's value equality and text
 * form, ByteCountingStream's count and bounds checks, and ConfigHolder's cast of each builder
 * field.
 */
package app.encoding

import config.ConfigBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test

class EncodersTest {
  @Test fun registrarsBuildTheirDescriptorsAndTagsCompare() {
    assertNotNull(AuthTypeRegistrar.INSTANCE)
    assertNotNull(FourTagEncoderB.INSTANCE)
    val tag = TagEncoding(2, IntEncoding.DEFAULT)
    // Tags compare by tag number and int encoding, with matching hash codes, and a tag never
    // equals a value that is not a tag.
    assertEquals(TagEncoding(2, IntEncoding.DEFAULT), tag)
    assertEquals(TagEncoding(2, IntEncoding.DEFAULT).hashCode(), tag.hashCode())
    assertNotEquals(TagEncoding(3, IntEncoding.DEFAULT), tag)
    assertNotEquals("tag", tag)
    assertEquals(Protobuf::class.java, tag.annotationType())
    assertEquals("@com.google.firebase.encoders.proto.Protobuf(tag=2intEncoding=DEFAULT)", tag.toString())
  }

  @Test fun byteCountingStreamCountsAndChecksBounds() {
    val stream = ByteCountingStream(0)
    stream.write(7)
    stream.write(ByteArray(5))
    stream.write(ByteArray(10), 2, 6)
    // 1 + 5 + 6 bytes = 12; with an offset and length given, only the length is counted, not the
    // array's size.
    assertEquals(12L, stream.byteCount)
    // A negative offset, 8 + 3 past a 10-byte array, and 1 + Int.MAX_VALUE, which overflows, must
    // all throw and leave the count unchanged.
    for ((off, len) in listOf(-1 to 1, 8 to 3, 1 to Int.MAX_VALUE)) {
      try {
        stream.write(ByteArray(10), off, len)
        throw AssertionError("no error for $off, $len")
      } catch (expected: IndexOutOfBoundsException) {
      }
    }
    assertEquals(12L, stream.byteCount)
  }

  @Test fun configHolderCastsEachField() {
    val builder = ConfigBuilder().apply { type = TypeCode.TYPE_THICK }
    val holder = ConfigHolder(builder)
    assertSame(TypeCode.TYPE_THICK, holder.type)
    assertEquals(2, holder.type.computeSize())
    // A String where a limit set belongs fails at construction with ClassCastException.
    builder.limits = "not a limit set"
    try {
      ConfigHolder(builder)
      throw AssertionError("no ClassCastException")
    } catch (expected: ClassCastException) {
    }
  }
}
