/*
 * Exercises CustomFontUtils under Robolectric against font files in the app's assets. Most tests
 * first set a font name in App.appPreferences, because the helpers read the font from there. Each
 * test then checks which asset file the resulting typeface came from, using file(). The tests
 * expect unknown names to leave views untouched, missing files to return null and log an error,
 * and bold styles to survive a font change. Preferences carry over between calls within a test, so
 * each test sets the font it needs before acting.
 */
package rennobex.project.hellofomoandroidkotlinapp.common.util

import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.PopupMenu
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import rennobex.project.hellofomoandroidkotlinapp.App
import rennobex.project.hellofomoandroidkotlinapp.common.customview.CustomTypeFace

@RunWith(RobolectricTestRunner::class)
class CustomFontUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    // Robolectric names a typeface from the assets by its path, such as fonts/lato.ttf
    private fun file(typeface: Typeface?) = shadowOf(typeface).fontDescription.familyName

    /**
     * Scans every log entry captured so far, so once an error has been logged it stays seen, and
     * any check that expects no error must run before one is logged.
     */
    private fun errorLogged() = ShadowLog.getLogs().any { it.type == Log.ERROR }

    @Test
    fun applyCustomFontFromPreferencesKeepsBold() {
        App.appPreferences.appFont = "Lato"
        val plain = TextView(context)
        val bold = TextView(context).apply { typeface = Typeface.DEFAULT_BOLD }

        // A null name makes the helper take the font from the preferences, here "Lato", which maps
        // to lato.ttf.
        CustomFontUtils().applyCustomFont(plain, context, null)
        CustomFontUtils().applyCustomFont(bold, context, null)

        assertEquals("fonts/lato.ttf", file(plain.typeface))
        assertEquals("fonts/lato.ttf", file(bold.typeface))
        // The bold view keeps Typeface.BOLD after the swap, so the style is carried over from its
        // old typeface.
        assertEquals(Typeface.BOLD, bold.typeface.style)

        App.appPreferences.appFont = "Unknown"
        val before = plain.typeface
        CustomFontUtils().applyCustomFont(plain, context, null)
        // An unmapped name leaves the view holding the very same typeface object, not a fallback.
        assertSame(before, plain.typeface)
    }

    @Test
    fun applyCustomFontByFileNameKeepsTypefaceOfMissingFile() {
        val textView = TextView(context)

        CustomFontUtils().applyCustomFont(textView, context, "lato.ttf")
        assertEquals("fonts/lato.ttf", file(textView.typeface))

        val before = textView.typeface
        // A file absent from the assets leaves the previous typeface in place.
        CustomFontUtils().applyCustomFont(textView, context, "missing.ttf")
        assertSame(before, textView.typeface)
    }

    @Test
    fun selectTypefaceGivesNullForEmptyOrMissingFile() {
        assertEquals("fonts/courier.ttf", file(CustomFontUtils.selectTypeface(context, "courier.ttf")))
        // An empty name returns null without logging; only the missing file below is expected to
        // log an error.
        assertNull(CustomFontUtils.selectTypeface(context, ""))
        assertFalse(errorLogged())

        assertNull(CustomFontUtils.selectTypeface(context, "missing.ttf"))
        assertTrue(errorLogged())
    }

    @Test
    fun convertFontNameToKeyMapsOnlyExactNames() {
        val files = mapOf(
            "Roboto" to "roboto_regular.ttf", "Titilium" to "titilium.ttf",
            "Courier" to "courier.ttf", "Work Sans" to "work_sans.ttf",
            "Helvetica" to "helvetica.ttf", "Open Sans" to "open_sans.ttf",
            "Lato" to "lato.ttf", "Arial" to "arial.ttf", "Lato-Light" to "lato_light.ttf",
            "Lato-Bold" to "lato_bold.ttf", "Calibri Regular" to "calibri_regular.ttf",
            "Times New Roman" to "times_new_roman.ttf", "Courier-Bold" to "courier_bold.ttf"
        )
        files.forEach { (name, key) -> assertEquals(key, CustomFontUtils.convertFontNameToKey(name)) }
        // Matching is exact and case sensitive: lowercase "lato", an unknown family, null and the
        // empty string all map to the empty string.
        listOf("Comic Sans", "lato", null, "").forEach {
            assertEquals("", CustomFontUtils.convertFontNameToKey(it))
        }
    }

    @Test
    fun setWebViewTextWithFontLoadsTextInPreferenceFont() {
        App.appPreferences.appFont = "Times New Roman"
        val webView = WebView(context)

        CustomFontUtils.setWebViewTextWithFont("<b>Hello</b>", webView)

        val loaded = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/", loaded.baseUrl)
        // The page loads with the asset folder as its base URL and an @font-face rule pointing at
        // the mapped file, and the text comes last in the body.
        assertTrue(loaded.data.contains("src: url(\"file:///android_asset/fonts/times_new_roman.ttf\")"))
        assertTrue(loaded.data.contains("<b>Hello</b></body>"))

        val empty = WebView(context)
        CustomFontUtils.setWebViewTextWithFont("", empty)
        // Empty text loads nothing at all.
        assertNull(shadowOf(empty).lastLoadDataWithBaseURL)

        App.appPreferences.appFont = "Unknown"
        val unmapped = WebView(context)
        CustomFontUtils.setWebViewTextWithFont("Hello", unmapped)
        // With no mapped font, the raw text is loaded without any wrapping.
        assertEquals("Hello", shadowOf(unmapped).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun setTabLayoutCustomFontSetsEveryTabTitle() {
        App.appPreferences.appFont = "Courier"
        val tabLayout = TabLayout(ContextThemeWrapper(context, context.applicationInfo.theme))
        tabLayout.addTab(tabLayout.newTab().setText("One"))
        tabLayout.addTab(tabLayout.newTab().setText("Two"))
        // The first child of the TabLayout is the tab strip, and each tab view must hold exactly
        // one TextView title, which single() asserts.
        val strip = tabLayout.getChildAt(0) as ViewGroup
        val titles = (0 until strip.childCount).map { tab ->
            (strip.getChildAt(tab) as ViewGroup).let { (0 until it.childCount).map(it::getChildAt) }
                .filterIsInstance<TextView>().single()
        }
        titles[1].typeface = Typeface.DEFAULT_BOLD

        // A null layout must be ignored without throwing.
        CustomFontUtils.setTabLayoutCustomFont(null)
        CustomFontUtils.setTabLayoutCustomFont(tabLayout)

        titles.forEach { assertEquals("fonts/courier.ttf", file(it.typeface)) }
        assertEquals(Typeface.BOLD, titles[1].typeface.style)

        App.appPreferences.appFont = "Unknown"
        val before = titles[0].typeface
        CustomFontUtils.setTabLayoutCustomFont(tabLayout)
        // An unknown font leaves the tab titles' typefaces as they were.
        assertSame(before, titles[0].typeface)
    }

    @Test
    fun applyFontToMenuItemSpansWholeTitle() {
        App.appPreferences.appFont = "Lato-Bold"
        val item = PopupMenu(context, View(context)).menu.add("Title")

        CustomFontUtils.applyFontToMenuItem(item, context)

        val title = item.title as Spanned
        // The title must carry exactly one span, a CustomTypeFace covering the whole text.
        val span = title.getSpans(0, title.length, Any::class.java).single() as CustomTypeFace
        assertEquals(0, title.getSpanStart(span))
        assertEquals(title.length, title.getSpanEnd(span))
        // Drawing and measuring both use the Lato-Bold file, so the measured width matches the
        // rendered text.
        val draw = TextPaint().also(span::updateDrawState)
        val measure = TextPaint().also(span::updateMeasureState)
        assertEquals("fonts/lato_bold.ttf", file(draw.typeface))
        assertEquals("fonts/lato_bold.ttf", file(measure.typeface))
    }
}
