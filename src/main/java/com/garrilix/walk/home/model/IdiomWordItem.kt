/*
 * Holds one game character's text, display state, and whether it can be tapped or was removed.
 */
package com.garrilix.walk.home.model

/** One character of the idiom game: an answer cell ([state] 0 normal, 1 selected, 2 right, 3 wrong) or a candidate. */
class IdiomWordItem(var text: String? = null, var state: Int = 0) {
    var isEnable = true
    var isRemoved = false
}
