/*
 * Walks the app's first screens in Robolectric against the shared local server. For each screen it
 * prints the class, the fragment tree and the visible texts, and saves a PNG of the window under
 * target/. Native graphics mode makes draw render real pixels. After the loading screen up to two
 * more screens are followed, and a screen that starts nothing ends the walk early.
 */
package com.tordario

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.syveria.ott.sdk.ui.LoadingActivity
import com.syveria.ott.sdk.ui.channels.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: launches the app from its launcher against the local server, as a
 * person would see it, printing each screen and saving a screenshot of it in target/.
 * With -Dstart.account=EMAIL -Dstart.password=PASSWORD that account is signed in first.
 * Not a test (its name does not end in Test): run it with -Dtest=StartRun.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    @Test
    fun start() {
        println("Local server: ${TestServer.server.baseUrl()}")
        System.getProperty("start.account")?.let { signIn(it, System.getProperty("start.password", "")) }
        var screen: Activity = launch(LoadingActivity::class.java)
        show(screen, 1)
        for (step in 2..3) {
            // Screen 2 gets 15 s to be started and screen 3 gets 5 s. runCatching turns follow's
            // failure into null, which breaks the loop.
            screen = runCatching { follow(screen, if (step == 2) 15_000 else 5_000) }.getOrNull() ?: break
            pump(3_000)
            show(screen, step)
        }
    }

    private fun show(activity: Activity, step: Int) {
        val root = activity.window.decorView
        println("== Screen $step: ${activity.javaClass.simpleName}")
        if (activity is FragmentActivity) println("   fragments: " + fragments(activity.supportFragmentManager.fragments).joinToString())
        println("   texts: " + texts(root).filter { it.isNotBlank() }.joinToString(" | "))
        val file = File("target/start-$step-${activity.javaClass.simpleName}.png")
        // A window that is not laid out has size 0, which createBitmap rejects, so each side is
        // raised to at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    /**
     * The walk is depth-first, so each fragment's name comes before the names of its children.
     */
    private fun fragments(list: List<Fragment>): List<String> =
        list.flatMap { listOf(it.javaClass.simpleName) + fragments(it.childFragmentManager.fragments) }

}
