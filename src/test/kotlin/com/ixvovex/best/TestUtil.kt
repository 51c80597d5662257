package com.ixvovex.best

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
    // Gives up after 15 seconds.
    val end = System.currentTimeMillis() + 15000
    while (true) {
        // Each round advances the main looper's clock by 500 ms, so delayed posts run too. Worker
        // threads run on real time, hence the sleep below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        if (done()) return
        // Throws IllegalStateException("timed out").
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/**
 * Opens a screen by its intent, with the web APIs' stand-in in place.
 */
fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
    useApiServer()
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/**
 * Shows the fragment in an activity, as a screen of the app would.
 */
fun host(fragment: Fragment): AppCompatActivity {
    val activity = launch(AppCompatActivity::class.java)
    // commitNow makes the fragment's view exist before this returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return activity
}

/**
 * The view of the list's item at position, made and bound by the list's adapter.
 */
fun RecyclerView.item(position: Int): View {
    val adapter = adapter!!
    // Makes a new holder on each call, so the views are not attached to the list.
    val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return holder.itemView
}

/**
 * Binds every position, one new holder each.
 */
fun RecyclerView.texts(id: Int) = (0 until adapter!!.itemCount).map { item(it).findViewById<TextView>(id).text.toString() }

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/**
 * The next intent that any screen of the app started.
 */
fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
