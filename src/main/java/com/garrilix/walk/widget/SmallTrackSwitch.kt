package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** The dialogs' small on/off switch. */
class SmallTrackSwitch(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs)
