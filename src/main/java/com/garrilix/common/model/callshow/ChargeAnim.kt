package com.garrilix.common.model.callshow

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A charge animation of the catalogue (item type 1), or a section header (type 0) made from a title,
 * whose title is also its shown name.
 */
data class ChargeAnim(
    val title: String? = null,
    val id: String? = null,
    val nm: String? = title,
    val pvurl: String? = null,
    val url: String = "",
    val store_num: String? = null,
    override val itemType: Int = if (title != null) 0 else 1
) : MultiItemEntity, Serializable
