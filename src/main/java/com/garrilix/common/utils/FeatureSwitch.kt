/*
 * Reads named boolean switches from SpHelper under a prefixed key.
 */
package com.garrilix.common.utils

import unnamed.SpHelper

/** Server-set feature switches, stored as "switch_<name>"; off until stored. */
object FeatureSwitch {
    fun isEnabled(name: String) = SpHelper.getBoolean("switch_$name")
}
