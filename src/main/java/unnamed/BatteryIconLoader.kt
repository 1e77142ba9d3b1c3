package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads the battery tool's pictures into image views. */
object BatteryIconLoader {
    @JvmStatic
    fun load(context: Context, resId: Int, view: ImageView) {
        Glide.with(context).load(resId).into(view)
    }

    @JvmStatic
    fun loadWithCorner(context: Context, url: String?, view: ImageView, corner: Int) {
        Glide.with(context).load(url).transform(RoundedCorners(corner)).into(view)
    }
}
