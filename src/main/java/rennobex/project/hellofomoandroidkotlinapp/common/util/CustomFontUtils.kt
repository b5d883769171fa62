/*
 * Applies the font chosen in app preferences to text views, tab labels, menu items and WebView
 * HTML. convertFontNameToKey maps the preference name to a file name under the assets fonts
 * folder. Each helper then loads a Typeface from that path with Typeface.createFromAsset. If
 * loading throws, the helper logs the error with Timber and leaves the view unchanged. When a text
 * view is already bold, the new typeface is set with BOLD so the weight is kept. No typeface is
 * cached, so every call loads the asset again.
 */
package rennobex.project.hellofomoandroidkotlinapp.common.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

import rennobex.project.hellofomoandroidkotlinapp.App
import rennobex.project.hellofomoandroidkotlinapp.common.customview.CustomTypeFace

import timber.log.Timber

class CustomFontUtils {

    /**
     * Uses the preference font, not a caller-supplied name. An empty or unknown preference maps to
     * "", which skips loading, so the view keeps its current typeface.
     */
    fun applyCustomFont(customFontTextView: TextView, context: Context,
                        attrs: AttributeSet?) {

        // The style is read before the typeface is replaced. A null typeface yields null here,
        // which counts as not bold.
        val textStyle = customFontTextView.typeface?.style

        // Select the font chosen in the app preferences
        val customFont: String? = convertFontNameToKey(App.appPreferences.appFont)

        // detect bold
        val isBold = textStyle == Typeface.BOLD

        if (customFont != null) {

            if (customFont.isNotEmpty()) {
                try {
                    // For example, the preference "Lato" maps to "lato.ttf", so the loaded path is
                    // fonts/lato.ttf.
                    val typeface = Typeface.createFromAsset(context.assets,"fonts/"+customFont)

                    if (isBold) {
                        customFontTextView.setTypeface(typeface,Typeface.BOLD)
                    } else {
                        customFontTextView.setTypeface(typeface)
                    }

                } catch (e: RuntimeException) {
                    // createFromAsset throws a RuntimeException when the asset is missing. It is
                    // only logged here, so a bad font file never breaks the view.
                    Timber.e("CustomFontUtils $e")
                }

            }

        }

    }

    // Loads the typeface from the Assets
    fun applyCustomFont(customFontTextView: TextView, context: Context, fontName: String) {
        // Unlike the first overload, fontName is used directly as the asset file name, and an
        // existing bold style is not reapplied.
        val customFont = selectTypeface(context, fontName)

        if (customFont != null) {
            customFontTextView.typeface = customFont
        }
    }

    companion object {

        fun selectTypeface(context: Context, fontName: String): Typeface? {
            // An empty name returns null before any asset lookup, and the caller then leaves the
            // view untouched.
            if (TextUtils.isEmpty(fontName)) return null

            try {
                // Loads the typeface from the Assets
                return Typeface.createFromAsset(context.assets, "fonts/"+fontName)
            } catch (e: RuntimeException) {
                Timber.e(e)
                return null
            }

        }


        /**
         * Matching is exact and case-sensitive, so "lato" or "Lato " fall through to else. The
         * empty result is what the other helpers treat as meaning no custom font.
         */
        fun convertFontNameToKey(fontName:String?):String{
            if(fontName.isNullOrEmpty()) return  ""
            when (fontName) {
                "Roboto" -> return "roboto_regular.ttf"
                "Titilium" -> return "titilium.ttf"
                "Courier" -> return  "courier.ttf"
                "Work Sans" -> return "work_sans.ttf"
                "Helvetica" -> return  "helvetica.ttf"
                "Open Sans" -> return "open_sans.ttf"
                "Lato" -> return  "lato.ttf"
                "Arial" ->  return  "arial.ttf"
                "Lato-Light" -> return  "lato_light.ttf"
                "Lato-Bold" -> return  "lato_bold.ttf"
                "Calibri Regular" -> return  "calibri_regular.ttf"
                "Times New Roman" -> return  "times_new_roman.ttf"
                "Courier-Bold" -> return "courier_bold.ttf"
                else -> return  ""
            }
        }

        fun setWebViewTextWithFont(textShow: String?, webView: WebView) {
            // Null or empty text loads nothing, so the WebView keeps whatever it showed before.
            if (textShow.isNullOrEmpty()) return

            val customFont: String? = convertFontNameToKey(App.appPreferences.appFont)


            // With no mapped font textShow is loaded as it is, in the WebView's default font.
            if (customFont.isNullOrEmpty()) {
                webView.loadDataWithBaseURL("file:///android_asset/", textShow, "text/html", "utf-8", null)
                return
            }

            val content = "<html><head><style type=\"text/css\">" +
                    "@font-face {" +
                    "font-family: MyFont;" +
                    "src: url(\"file:///android_asset/fonts/$customFont\")" +
                    "}" +
                    "body{" +
                    "font-family: MyFont" +
                    "}" +
                    "</style></head><body " +
                    "style='margin:0;padding:0;'>" +
                    textShow +
                    "</body></html>"

            webView.loadDataWithBaseURL(
                "file:///android_asset/",
                content,
                "text/html",
                "utf-8",
                null
            )

        }

        fun setTabLayoutCustomFont(mCustomFontTab: TabLayout?) {
            // A null TabLayout is ignored and nothing happens.
            if (mCustomFontTab != null) {
                val customFont: String? = convertFontNameToKey(App.appPreferences.appFont)

                if (customFont.isNullOrEmpty()) return

                // Stays null if loading throws, and the null check below then skips every tab.
                var mTypeface: Typeface? = null
                try {
                    // Loads the typeface from the Assets
                    mTypeface =
                        Typeface.createFromAsset(
                            mCustomFontTab.context.assets,
                            "fonts/$customFont"
                        )
                } catch (e: RuntimeException) {
                    Timber.e("CustomFontUtils $e")

                }

                if (mTypeface != null) {
                    // Expects the first child to be the strip that holds one ViewGroup per tab. If
                    // the hierarchy differs, these casts throw ClassCastException.
                    val vg = mCustomFontTab.getChildAt(0) as ViewGroup
                    val tabsCount = vg.childCount
                    for (j in 0 until tabsCount) {
                        val vgTab = vg.getChildAt(j) as ViewGroup
                        val tabChildCount = vgTab.childCount
                        for (i in 0 until tabChildCount) {
                            val tabViewChild = vgTab.getChildAt(i)
                            // Only direct TextView children of each tab view change, and each
                            // keeps its bold style if it had one.
                            if (tabViewChild is TextView) {
                                val textStyle = tabViewChild.typeface?.style

                                // detect bold
                                val isBold = textStyle == Typeface.BOLD

                                if (isBold) {
                                    tabViewChild.setTypeface(mTypeface, Typeface.BOLD)
                                } else {
                                    tabViewChild.typeface = mTypeface
                                }
                            }
                        }
                    }


                }

            }


        }


        fun applyFontToMenuItem(mi: MenuItem, context: Context) {
            // There is no empty check here. An unknown preference gives the path fonts/ with no
            // file name, which throws; the error is logged and the title stays unchanged.
            val customFont: String? = convertFontNameToKey(App.appPreferences.appFont)
            var font: Typeface? = null
            try {
                // Loads the typeface from the Assets
                font =
                    Typeface.createFromAsset(context.assets, "fonts/"+customFont)
            } catch (e: RuntimeException) {
                Timber.e("CustomFontUtils $e")

            }

            if (font != null) {

                val mNewTitle = SpannableString(mi.title)
                // The span covers the whole title, from 0 to its length. INCLUSIVE_INCLUSIVE also
                // applies it to text later inserted at either end.
                mNewTitle.setSpan(
                    CustomTypeFace("", font),
                    0,
                    mNewTitle.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The title must be reassigned for the menu item to show the styled text.
                mi.title = mNewTitle
            }

        }


    }
}
