package concurrency

import android.os.Handler
import android.os.Looper

/** Hands work from any thread to the main thread. */
object UiTasks {
    fun launchOnMain(block: () -> Unit) {
        // Posted even when called on the main thread, so block always runs later, never inline.
        Handler(Looper.getMainLooper()).post(block)
    }
}
