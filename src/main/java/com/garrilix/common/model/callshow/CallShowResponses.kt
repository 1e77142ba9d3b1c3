/*
 * Replies of the catalogue and tips calls, read as they are, without the ApiResult envelope.
 */
package com.garrilix.common.model.callshow

/** The catalogue's answer: retcode "2000" means no more data. */
data class VideoListResponse(val data: VideoListData)

data class VideoListData(val retcode: String, val data: List<ChargeAnim>?)

data class HomeTips(val joke: String?)
