/*
 * Plays SVGA files through SceneGiftSVGAPresenter over an icon in a FrameLayout. The SVGAImageView
 * and SVGAParser classes used here read movie.spec from a zip and step through frames on the main
 * looper. svga() writes such a zip. play() passes the file's URI, or an empty string for null,
 * with callbacks that log to calls, then runs the looper until a new finish or error arrives.
 */
package com.yy.mobile.ui.profile.presenter

import android.view.View
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.yy.mobile.host.HostExampleActivity
import com.yy.mobile.host.idleUntil
import com.yy.mobile.host.startHost
import com.yy.mobile.host.stopHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SceneGiftSVGAPresenterTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var activity: HostExampleActivity
    private lateinit var container: FrameLayout
    private lateinit var presenter: SceneGiftSVGAPresenter
    private val calls = ArrayList<String>()

    @Before
    fun setUp() {
        activity = startHost()
        container = FrameLayout(activity)
        val icon = View(activity)
        container.addView(icon, 40, 40)
        activity.setContentView(container)
        presenter = SceneGiftSVGAPresenter(activity, container, icon)
    }

    @After
    fun tearDown() {
        stopHost()
    }

    private fun svga(spec: String) = folder.newFile().apply {
        ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("movie.spec")); it.write(spec.toByteArray()) }
    }

    private fun play(file: File?) {
        val before = calls.count { it != "start" }
        presenter.playSvgaAnim(file?.toURI()?.toString() ?: "", { calls.add("start") }, { calls.add("finish") }, { calls.add("error") })
        idleUntil { calls.count { it != "start" } > before }
    }

    @Test
    fun playsTheFileOverTheIconFromStartToFinish() {
        var clicks = 0
        presenter.setOnClickListener { clicks++ }
        // 3 frames at 20 fps take three 50 ms steps, and each pass of idleUntil advances the
        // looper 50 ms.
        play(svga("""{"movie":{"viewBox":{"width":100,"height":100},"fps":20,"frames":3}}"""))
        assertEquals(listOf("start", "finish"), calls)
        // The animation view is added after the icon, at 48 dp square regardless of the icon's 40
        // px, and its drawable is gone after the finish.
        val view = container.getChildAt(1) as SVGAImageView
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        assertEquals(size, view.layoutParams.width)
        assertEquals(size, view.layoutParams.height)
        assertNull(view.drawable)
        view.performClick()
        assertEquals(1, clicks)

        presenter.stopSvgaAnim()
        assertEquals(1, container.childCount)
    }

    @Test
    fun anEmptyUrlOrAnUnreadableFileCallsError() {
        play(null)
        // A missing file, a file that is not a zip (no movie.spec entry) and a spec without fps or
        // frames all fail to parse, so only error is called, never start.
        play(File(folder.root, "missing.svga"))
        play(folder.newFile().apply { writeText("not a zip") })
        play(svga("""{"movie":{}}"""))
        assertEquals(List(4) { "error" }, calls)
    }
}
