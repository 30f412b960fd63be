/*
 * Robolectric tests of SlideToUnlockView, driven by synthetic drags and checked by reading pixels
 * from the view drawn into bitmaps. The view's icon loop and its unlock reset run on timer threads
 * whose work reaches the main looper as posts. So the tests wait in real time while idling
 * Robolectric's clock, and they count threads named Timer to see timers start and stop. The
 * teardown re-enables the view, so no test leaves a reset pending.
 */
package com.mitanix.component_access.ui.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import res.ThemeColorIds
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SlideToUnlockViewTest {
    private val looper get() = shadowOf(Looper.getMainLooper())
    private lateinit var view: SlideToUnlockView
    private var opened = 0
    private fun color(id: Int) = ContextCompat.getColor(view.context, id)
    /**
     * java.util.Timer names its threads Timer-N, so this lists the live timer threads.
     */
    private fun timers() = Thread.getAllStackTraces().keys.filter { "Timer" in it.name }
    /**
     * Runs the main looper's work due within ms, 300 by default.
     */
    private fun idle(ms: Long = 300) = looper.idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each door-opening callback increments opened, so the tests can count unlocks.
        view = SlideToUnlockView(activity).apply { onDoorOpeningListener = { opened++ } }
        // -2 is WRAP_CONTENT in both directions, so the view measures itself at its default size.
        activity.setContentView(FrameLayout(activity).apply { addView(view, -2, -2) })
        looper.idle()
    }

    @After
    fun stopTimers() {
        // A test that left the view disabled calls startUnlock(true) to reset it, then waits until
        // the view is enabled again.
        if (!view.isEnabled) view.startUnlock(true)
        await { view.isEnabled }
    }

    /**
     * Presses at x equal to the view's height, moves by share times (width minus twice the
     * height), then releases (actions 0, 2, 1), at half the height. At the default 280 x 56 dp,
     * share 0.85 moves 0.85 x 168 = about 143 dp.
     */
    private fun drag(share: Float) {
        val x = view.height.toFloat()
        val to = x + share * (view.width - 2 * view.height)
        for ((action, at) in listOf(0 to x, 2 to to, 1 to to)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, x / 2, 0))
    }

    /**
     * Draws the whole view into a fresh bitmap and reads one pixel, on the vertical middle by
     * default.
     */
    private fun pixel(x: Double, y: Double = view.height / 2.0) =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            .also { view.draw(Canvas(it)) }.getPixel(x.toInt(), y.toInt())

    /** Waits for the timers' posts (real threads), idling Robolectric's clock. */
    private fun await(done: () -> Boolean) {
        // Fails after 10 s of real time. Sleeping lets the timer threads run, and each pass
        // advances the looper 20 ms to run what they posted.
        val end = System.nanoTime() + 10_000_000_000
        while (!done()) {
            check(System.nanoTime() < end)
            Thread.sleep(5)
            idle(20)
        }
    }

    /** Runs the posts once there are some; the queue's lock holds new ones back. */
    private fun runPosts(): Int {
        // Holding the message queue's lock while dumping keeps new posts out mid-count. The loop
        // repeats until at least one message mentions UiTasks, then runs them and returns their
        // count; between empty tries it sleeps 5 ms outside the lock.
        while (true) synchronized(Looper.getMainLooper().queue) {
            var n = 0
            Looper.getMainLooper().dump({ if ("UiTasks" in it) n++ }, "")
            if (n > 0) return n.also { idle(20) }
        }.also { Thread.sleep(5) }
    }

    /** The swap vector's path (1..8) lit on the knob at the end, or 0. */
    private fun litPath(): Int {
        // Samples eight points on a circle of radius 8 inside a 24-unit box on the knob at the
        // right end, inset by m = 8 dp. Path 1 is the top point at angle 0, and each next one is
        // 45 degrees clockwise. Returns the first path whose pixel has the swap icon colour.
        val h = view.height
        val m = 8 * view.resources.displayMetrics.density
        return (1..8).firstOrNull { k ->
            val a = (k - 1) * Math.PI / 4
            val x = view.width - 2 * h + 4 * m + (12 + 8 * Math.sin(a)) / 24 * (2 * h - 8 * m)
            pixel(x, m + (12 - 8 * Math.cos(a)) / 24 * (h - 2 * m)) == color(ThemeColorIds.swapIconColor)
        } ?: 0
    }

    @Test
    fun shortReleaseSnapsBackAndDragPastEightyPercentOpensOnce() {
        // Half a drag must not open, and after idling the pixel at x = 10 shows the secondary
        // colour again.
        drag(0.5f)
        idle()
        assertEquals(0, opened)
        assertEquals(color(ThemeColorIds.secondaryColor), pixel(10.0))
        // Two drags past 80 percent call the listener once, and the view stays disabled.
        drag(0.85f)
        drag(0.85f)
        assertEquals(1, opened)
        assertFalse(view.isEnabled)
    }

    @Test
    fun iconLoopLightsTheNextPathEachTick() {
        drag(0.85f)
        idle()
        var lit = litPath()
        repeat(3) {
            // Each post advances the lit path by one, wrapping from 8 to 1: lit 7 with 3 posts
            // gives (7 - 1 + 3) mod 8 + 1 = 2.
            val next = (lit - 1 + runPosts()).mod(8) + 1
            lit = litPath()
            assertEquals(next, lit)
        }
    }

    @Test
    fun startUnlockResetsAfter300msAndIgnoresASecondCall() {
        drag(0.85f)
        idle()
        // Snapshotting the timer threads first means exactly one new one must appear after both
        // calls, which shows the second call is ignored.
        val before = timers()
        val start = System.nanoTime()
        view.startUnlock(true)
        view.startUnlock(false)
        assertEquals(1, (timers() - before).size)
        // Right after the call, the knob shows the icon colour 10 px inside its left edge.
        assertEquals(color(ThemeColorIds.iconColor), pixel(view.width - 2.0 * view.height + 10))
        await { view.isEnabled }
        // Re-enabling took at least 300 ms of real time, and the track is back to the secondary
        // colour.
        assertTrue(System.nanoTime() - start >= 300_000_000)
        assertEquals(color(ThemeColorIds.secondaryColor), pixel(10.0))
    }

    @Test
    fun detachingStopsTheIconLoopAndAttachingStartsItAgain() {
        // The drag starts exactly one icon-loop timer. Removing the view must end that thread, and
        // re-adding it must start exactly one new one.
        val before = timers()
        drag(0.85f)
        val loop = timers() - before
        assertEquals(1, loop.size)
        val parent = view.parent as ViewGroup
        parent.removeView(view)
        await { loop.none { it.isAlive } }
        parent.addView(view)
        assertEquals(1, (timers() - before).size)
    }

    @Test
    fun measuresDefaultHeightAndWidthPerMode() {
        // The default size is 280 x 56 dp. AT_MOST caps the width at its limit (100), or keeps the
        // default when the limit is larger (1000). EXACTLY uses the given 500, and UNSPECIFIED
        // gives the default. The height stays 56 dp even under an EXACTLY 10 px spec.
        val d = view.resources.displayMetrics.density
        val (w, h) = (280 * d).toInt() to (56 * d).toInt()
        for ((spec, width) in listOf(makeMeasureSpec(100, AT_MOST) to 100, makeMeasureSpec(1000, AT_MOST) to w,
                makeMeasureSpec(500, EXACTLY) to 500, makeMeasureSpec(0, UNSPECIFIED) to w)) {
            view.measure(spec, makeMeasureSpec(10, EXACTLY))
            assertEquals(width to h, view.measuredWidth to view.measuredHeight)
        }
    }
}
