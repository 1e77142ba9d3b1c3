// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no registry serves: popups laid over the activity's window.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup private constructor() {
    /** The popup's settings; asCustom hands them to the popup. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        internal var maxWidth = 0
        internal var maxHeight = 0
        internal var dismissOnTouchOutside = true
        internal var shadowBgColor: Int? = null

        fun maxWidth(maxWidth: Int) = apply { this.maxWidth = maxWidth }

        fun maxHeight(maxHeight: Int) = apply { this.maxHeight = maxHeight }

        /** Whether a tap on the dimmed layer closes the popup (it does unless told otherwise). */
        fun dismissOnTouchOutside(dismiss: Boolean) = apply { dismissOnTouchOutside = dismiss }

        fun shadowBgColor(color: Int) = apply { shadowBgColor = color }

        /**
         * The popup keeps this Builder itself; the library hands it a PopupInfo that the Builder
         * fills.
         */
        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.also { it.popupInfo = this }
    }
}
