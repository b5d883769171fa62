package rennobex.project.hellofomoandroidkotlinapp.common.util

import android.content.Context

/**
 * The app's settings, kept in its SharedPreferences.
 */
class AppPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    // The name of the font the user chose, such as "Lato"
    var appFont: String?
        get() = preferences.getString("app_font", null)
        set(value) = preferences.edit().putString("app_font", value).apply()
}
