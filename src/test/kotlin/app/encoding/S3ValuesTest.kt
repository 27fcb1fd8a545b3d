/*
 * Checks that each string factory returns the shared singleton only for an exact known name and
 * wraps any other text, including lower case and the empty string, in an unrecognized value that
 * keeps the input. It also checks that ExceptionWrapping rebuilds a source exception with the same
 * class around a new source and message, and throws for any other throwable.
 */
package app.encoding

import errors.SourceException
import errors.SourceFailure
import failures.UnexpectedTypeException
import model.ComplianceModeGovernance
import model.ComplianceModeUnrecognized
import model.StorageGlacierIr
import model.StorageUnrecognized
import model.SyncStatusComplete
import model.SyncStatusUnrecognized
import model.ToggleStateOff
import model.ToggleStateUnrecognized
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import source.ErrorSource
import storage.ExpressOnezoneTier
import storage.OtherTier

class S3ValuesTest {
  @Test fun knownNamesGiveTheirValuesAndOthersAreKept() {
    assertSame(ComplianceModeGovernance, ComplianceModeFactory.fromString("GOVERNANCE"))
    // Matching is case-sensitive, so the lower-case spelling is kept as unrecognized text.
    assertEquals(ComplianceModeUnrecognized("governance"), ComplianceModeFactory.fromString("governance"))
    assertSame(ToggleStateOff, StateFactory.fromString("OFF"))
    assertEquals(ToggleStateUnrecognized(""), StateFactory.fromString(""))
    assertSame(SyncStatusComplete, StatusFactory.fromString("COMPLETE"))
    assertEquals(SyncStatusUnrecognized("DONE"), StatusFactory.fromString("DONE"))
    assertSame(StorageGlacierIr, StorageClassFactory.fromString("GLACIER_IR"))
    assertEquals(StorageUnrecognized("COLD"), StorageClassFactory.fromString("COLD"))
    assertSame(ExpressOnezoneTier, StorageClasses.storageClassOf("EXPRESS_ONEZONE"))
    assertEquals(OtherTier("COLD"), StorageClasses.storageClassOf("COLD"))
    // storageClassOf does not wrap null; it must fail with a NullPointerException.
    try {
      StorageClasses.storageClassOf(null)
      throw AssertionError("no NullPointerException")
    } catch (expected: NullPointerException) {
    }
  }

  @Test fun exceptionsAreRebuiltWithTheNewSource() {
    val source = object : ErrorSource {}
    // The inner failure has a different source and message, and the rebuilt exception must take
    // both new values while keeping the class SourceFailure.
    val wrapped = ExceptionWrapping.wrapException(source, "read failed", SourceFailure(object : ErrorSource {}, "old"))
    assertEquals(SourceFailure::class.java, wrapped.javaClass)
    assertSame(source, (wrapped as SourceFailure).source)
    assertEquals("read failed", wrapped.message)
    assertEquals(SourceException::class.java, ExceptionWrapping.wrapException(source, "m", SourceException(source, "o")).javaClass)
    try {
      // A throwable outside the source exception types is not wrapped; UnexpectedTypeException is
      // expected instead.
      ExceptionWrapping.wrapException(source, "m", IllegalStateException())
      throw AssertionError("no UnexpectedTypeException")
    } catch (expected: UnexpectedTypeException) {
    }
  }
}
