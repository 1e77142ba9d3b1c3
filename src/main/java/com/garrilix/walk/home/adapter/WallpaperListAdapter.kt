/*
 * Binds wallpaper list rows: the adapter uses the item_wallpaper_list layout, and for each MyList
 * item convert puts its img into the row's ivWallpaperList view through BatteryIconLoader.
 */
package com.garrilix.walk.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R
import unnamed.BatteryIconLoader

/**
 * <pre>
 *     @des    :壁纸
 * </pre>
 */
class WallpaperListAdapter : BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(
    R.layout.item_wallpaper_list
) {

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        holder.getView<ImageView>(R.id.ivWallpaperList).let {
            // The image is loaded with the adapter's context, and 24 is passed as the corner
            // argument.
            BatteryIconLoader.loadWithCorner(
                context,
                item.img,
                it,
               24
            )
        }
    }
}
