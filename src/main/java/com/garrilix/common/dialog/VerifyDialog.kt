/*
 * Shows a view built by the caller inside a dialog; a null activity fails with
 * NullPointerException when the dialog is made.
 */
package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

/** A plain dialog around a given view; back closes it when [cancelable]. */
class VerifyDialog(activity: Activity?, cancelable: Boolean) : Dialog(activity!!) {
    init { setCancelable(cancelable) }

    fun setView(view: View) = setContentView(view)
}
