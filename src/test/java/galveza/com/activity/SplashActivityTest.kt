/*
 * Checks which screen SplashActivity starts and when. Nothing has started at 2.9 seconds on the
 * main looper, and a screen has started by 3 seconds. That screen is LoginActivity, unless
 * SharePref marks a user as registered, in which case it is HomeActivity.
 */
package galveza.com.activity

import android.content.Context
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import galveza.com.Utils.SharePref

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun screenAfterSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 2900 ms plus 100 ms brackets the three-second delay: no start yet at 2.9 s, one by 3.0
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun opensLoginAfterThreeSecondsWhenNoUserIsRegistered() {
        assertEquals(LoginActivity::class.java.name, screenAfterSplash())
    }

    @Test
    fun opensHomeWhenSharePrefSaysAUserIsRegistered() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the flag in the package-named private preferences before the splash is built, so
        // the splash sees it on create.
        SharePref().setUserRegistered(app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE), true)
        assertEquals(HomeActivity::class.java.name, screenAfterSplash())
    }
}
