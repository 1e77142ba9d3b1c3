/*
 * Loads the wallpaper list from the backend into a three-column grid; a tap opens the detail pages
 * on a copy of the loaded list, starting at the tapped position and carrying the report address
 * from the same answer.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.adapter.WallpaperListAdapter
import unnamed.AccountManager

/** The backend's wallpapers in a grid; a tap opens them one a page at the tapped one. */
class WallpaperListFragment : Fragment() {
    val adapter = WallpaperListAdapter()
    private var reportUrl = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).init(GridLayoutManager(inflater.context, 3), adapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setOnItemClickListener { _, _, position ->
            BaseReplaceFragmentActivity.start(WallpaperDetailFragment.newInstance(position, reportUrl, ArrayList(adapter.data)), activity)
        }
        ApiService.api().getWallpapers(AccountManager.getInstance().getUserId()).deliver({
            // A null answer leaves the report address empty and clears the grid.
            reportUrl = it?.reportUrl.orEmpty()
            adapter.setList(it?.list)
        }, { ToastHelper.showToast(it.orEmpty()) })
    }
}
