/*
 * Tests TypedHolder roles built on library types: a camera repository filled from a factory, use
 * case attach state, a release callback for a surface texture, an emoji EditText helper and emoji
 * span processing, and constructor lookup for Gson type tokens. It also covers a toString helper
 * and autofill ids from a content capture session. Robolectric supplies the Android views,
 * textures and sessions.
 */
package app.holder2

import android.graphics.SurfaceTexture
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import android.widget.EditText
import androidx.camera.core.impl.e0_2
import androidx.camera.core.impl.k0
import androidx.camera.core.impl.m0_2
import androidx.emoji2.text.SpannableBuilder
import androidx.test.core.app.ApplicationProvider
import cameracore.CameraUnavailableException
import cameracore.InitializationException
import cameracore.SurfaceResult
import camerafactory.CameraFactory
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import emoji.EmojiRasterizer
import emoji.EmojiSpan
import emojiwidget.EmojiEditableFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preview.TextureListener
import preview.TextureViewImpl
import java.util.ArrayDeque
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TypedHolderLibraryTest {
    /**
     * The factory lists camera 0 twice, and any id missing from cameras throws
     * CameraUnavailableException.
     */
    private fun factory(cameras: Map<String, String>) = object : CameraFactory {
        override val availableCameraIds = arrayListOf("0", "1", "0")
        override fun getCamera(cameraId: String): Any = cameras[cameraId] ?: throw CameraUnavailableException("camera $cameraId busy")
    }

    @Test fun cameraRepositoryAddsEachCameraOnce() {
        val repository = TypedHolder(19)
        repository.addCameras(factory(mapOf("0" to "back", "1" to "front")))
        // The duplicate id adds no second entry, so the values are the two cameras in id order.
        assertEquals(linkedSetOf<Any?>("back", "front"), repository.getAllValues())
        try {
            // When one camera cannot be opened, addCameras throws InitializationException with the
            // camera error as its cause.
            TypedHolder(19).addCameras(factory(mapOf("0" to "back")))
            fail()
        } catch (e: InitializationException) {
            assertTrue(e.cause is CameraUnavailableException)
        }
    }

    @Test fun useCaseAttachStateListsAttachedUseCases() {
        val state = TypedHolder("cam0")
        @Suppress("UNCHECKED_CAST")
        val entries = state.primary as LinkedHashMap<String, k0>
        val session = e0_2()
        val newSession = e0_2()
        val useCase = object : m0_2 {}
        // Only the preview entry is marked before the updates.
        entries["preview"] = k0(session, useCase).apply { c = true }
        entries["capture"] = k0(e0_2(), object : m0_2 {})
        state.updateEntry("preview", newSession, useCase)
        // An update for an unknown key leaves that key reported as not enabled.
        state.updateEntry("unknown", session, useCase)
        assertEquals(listOf(true, false, false), listOf("preview", "capture", "unknown").map { state.isEnabled(it) })
        // Only the enabled entry is listed, and it now carries the session from the update.
        assertEquals(listOf(newSession), state.getActiveUseCases().configs)
        assertEquals(listOf(newSession), state.getActiveCases().toList())
        assertEquals(listOf(useCase), state.getActiveValues().toList())
    }

    @Test fun textureReleaseCallbackReleasesOnceAndRejectsFailures() {
        val owner = TextureViewImpl()
        val texture = SurfaceTexture(0)
        owner.detachedSurfaceTexture = texture
        // Result code 0 releases the texture and clears the owner's detached texture.
        TypedHolder(TextureListener(owner), texture).onSuccess(SurfaceResult(0, null))
        assertNull(owner.detachedSurfaceTexture)
        val again = TypedHolder(TextureListener(owner), SurfaceTexture(0))
        try {
            // Any other result code throws IllegalStateException, and a failure is rethrown as
            // IllegalStateException with the original cause.
            again.onSuccess(SurfaceResult(3, null))
            fail()
        } catch (expected: IllegalStateException) {
        }
        val cause = RuntimeException("gone")
        try {
            again.onFailure(cause)
            fail()
        } catch (e: IllegalStateException) {
            assertSame(cause, e.cause)
        }
    }

    @Test fun emojiEditTextHelperInstallsTheSharedFactory() {
        val text = EditText(ApplicationProvider.getApplicationContext())
        // Constructing the helper installs the shared editable factory, and the second
        // construction reuses the same factory instance.
        TypedHolder(text)
        val factory = EmojiEditableFactory.instance
        assertNotNull(EmojiEditableFactory.watcherClass)
        TypedHolder(EditText(ApplicationProvider.getApplicationContext()))
        assertSame(factory, EmojiEditableFactory.instance)
        text.setText("hi")
        // Once the factory is installed, text set on the field becomes a SpannableBuilder.
        assertTrue(text.text is SpannableBuilder)
    }

    @Test fun emojiCallbackSpansEmojiThatTheSystemDoesNotDraw() {
        val none = TypedHolder(22, false)
        // Before any emoji is handled, there is no result.
        assertNull(none.getResult())
        val callback = TypedHolder(22, false)
        val text = SpannableString("a\u263a b\u2764")
        // Both calls return true, but only the first emoji, at 1..2, ends up with a span.
        assertTrue(callback.handleEmoji(text, 1, 2, EmojiRasterizer()))
        assertTrue(callback.handleEmoji(text, 4, 5, EmojiRasterizer(4)))
        val result = callback.getResult() as Spannable
        val spans = result.getSpans(0, result.length, EmojiSpan::class.java)
        assertEquals(listOf(1 to 2), spans.map { result.getSpanStart(it) to result.getSpanEnd(it) })
    }

    /**
     * Has no no-args constructor, but the lookup must still produce an instance.
     */
    class NoDefault(val x: Int)

    @Test fun constructorLookupPicksOwnConstructorsCollectionsAndTheFallback() {
        val constructors = TypedHolder(emptyMap<Any, Any>())
        /**
         * Returns the concrete class of the object the chosen constructor builds.
         */
        fun make(token: TypeToken<*>) = constructors.createFactory(token).construct()!!.javaClass
        assertEquals(StringBuilder::class.java, make(TypeToken.get(StringBuilder::class.java)))
        assertEquals(TreeSet::class.java, make(object : TypeToken<SortedSet<String>>() {}))
        /**
         * EnumSet is abstract, so only assignability is checked.
         */
        assertTrue(make(object : TypeToken<EnumSet<TimeUnit>>() {}).let { EnumSet::class.java.isAssignableFrom(it) })
        assertEquals(LinkedHashSet::class.java, make(object : TypeToken<Set<String>>() {}))
        assertEquals(ArrayDeque::class.java, make(object : TypeToken<Queue<String>>() {}))
        assertEquals(ArrayList::class.java, make(object : TypeToken<List<String>>() {}))
        assertEquals(ConcurrentSkipListMap::class.java, make(object : TypeToken<ConcurrentNavigableMap<String, Int>>() {}))
        assertEquals(ConcurrentHashMap::class.java, make(object : TypeToken<ConcurrentMap<String, Int>>() {}))
        assertEquals(TreeMap::class.java, make(object : TypeToken<SortedMap<String, Int>>() {}))
        assertEquals(LinkedHashMap::class.java, make(object : TypeToken<Map<Int, String>>() {}))
        /**
         * A Map keyed by String gives LinkedTreeMap, while other key types give LinkedHashMap.
         */
        assertEquals(LinkedTreeMap::class.java, make(object : TypeToken<Map<String, Int>>() {}))
        assertEquals(NoDefault::class.java, make(TypeToken.get(NoDefault::class.java)))
        try {
            // An interface cannot be built, and the error message names it.
            make(TypeToken.get(Runnable::class.java))
            fail()
        } catch (e: RuntimeException) {
            assertTrue(e.message!!.startsWith("Unable to invoke no-args constructor for interface java.lang.Runnable"))
        }
    }

    @Test fun toStringFormsOfTheHelperAndTheConstructorMap() {
        val helper = TypedHolder(NoDefault(1))
        helper.addPair(1, "a")
        helper.addPair(null, "b")
        // The simple class name comes first, then each value under the name it was added with, in
        // order, with null printed as null.
        assertEquals("NoDefault{a=1, b=null}", helper.toString())
        assertEquals("{k=v}", TypedHolder(mapOf("k" to "v")).toString())
    }

    @Test fun autofillIdIsTheViewsVirtualChildInTheSession() {
        val view = View(ApplicationProvider.getApplicationContext())
        // The session is created by reflection through its public no-args constructor, and the
        // expected id is the one the session makes from the view's autofill id and 5.
        val session = Class.forName("android.view.contentcapture.ChildContentCaptureSession").getConstructor()
                .newInstance() as ContentCaptureSession
        assertEquals(session.newAutofillId(view.autofillId, 5L), TypedHolder(session, 2, view).getAutofillId(5L))
    }
}
