/*
 * Binds the wallpaper pager's pages: each loads its image with Glide and labels the download
 * button by whether that wallpaper is already downloaded.
 */
package com.garrilix.walk.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.walk.R

/** One wallpaper a page, with its download and report buttons unless in full screen. */
class WallpaperDetailAdapter : BaseQuickAdapter<WallpaperListModel.Result.MyList, BaseViewHolder>(R.layout.item_wallpaper_detail) {
    init {
        // Taps on these three views reach the owner's child-click listener; the report text is not
        // among them.
        addChildClickViewIds(R.id.llDownload, R.id.ivWallpaperDetail, R.id.ivReport)
    }

    override fun convert(holder: BaseViewHolder, item: WallpaperListModel.Result.MyList) {
        Glide.with(context).load(item.img).into(holder.getView<ImageView>(R.id.ivWallpaperDetail))
        holder.setText(R.id.tvDownload, context.getString(if (item.isDownload) R.string.wallpaper_downloaded else R.string.wallpaper_download))
            .setGone(R.id.ivReport, item.isShowAllScreen).setGone(R.id.tvReport, item.isShowAllScreen)
            .setGone(R.id.llDownload, item.isShowAllScreen)
    }
}
