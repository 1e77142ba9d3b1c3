/*
 * A LinearLayoutManager with no changes, vertical by default.
 */
package com.garrilix.common.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class XLinearLayoutManager(context: Context) : LinearLayoutManager(context)
