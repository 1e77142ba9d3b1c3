/*
 * Adds lookups over the fragment's view tree. views flattens it depth first, view and taskButton
 * search that list by text prefix, and awaitText waits for a match. The 4000dp screen height keeps
 * every list row laid out, so these searches can reach all of them.
 */
package com.garrilix.walk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.annotation.Config

/** The home page opened as the app opens it; the tall screen lays out every row. */
@Config(qualifiers = "h4000dp")
abstract class HomeTestBase : HomePage() {
    fun views(v: View = fragment.requireView()): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The shown TextView whose text starts with [text]. */
    fun view(text: String) = views().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith(text) }

    /** The button of the task or video row titled [title]. */
    fun taskButton(title: String): TextView = views().first { it.id == R.id.tvTaskTitle && (it as TextView).text.startsWith(title) }
        .let { it.parent.parent as View }.findViewById(R.id.tvTaskButton)

    fun awaitText(text: String) = awaitMain { view(text) != null }
}
