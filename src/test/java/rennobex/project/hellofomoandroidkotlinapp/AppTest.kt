/*
 * Runs App under Robolectric and checks that startup plants a Timber tree and that the shared
 * preferences keep the chosen font.
 */
package rennobex.project.hellofomoandroidkotlinapp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import rennobex.project.hellofomoandroidkotlinapp.common.util.AppPreferences

import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startsFromManifestAndKeepsFontInSharedPreferences() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertTrue(Timber.treeCount > 0)

        App.appPreferences.appFont = "Lato"
        // A second AppPreferences on the same context reads back "Lato", so both instances go
        // through the same SharedPreferences file.
        assertEquals("Lato", AppPreferences(app).appFont)
    }
}
