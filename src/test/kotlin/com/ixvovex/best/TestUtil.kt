package com.ixvovex.best

import android.os.Looper
import apiserver.ApiServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Points HttpUtil at the local stand-in of the web APIs.
 */
fun useApiServer() {
    System.setProperty("api.origin", ApiServer.start())
}

/**
 * Runs the main looper, and waits for the app's worker threads, until done() holds.
 */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
