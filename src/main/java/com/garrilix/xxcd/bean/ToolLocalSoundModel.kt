/*
 * Mutable holder for a sound's path, name and singer strings.
 */
package com.garrilix.xxcd.bean

data class ToolLocalSoundModel(var path: String = "", var name: String = "", var singer: String = "")
