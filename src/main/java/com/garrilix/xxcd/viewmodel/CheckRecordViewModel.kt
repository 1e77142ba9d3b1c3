/*
 * Exposes check records read once from storage under "KEY_CHECK_RECORD" when this view model is
 * created.
 */
package com.garrilix.xxcd.viewmodel

import com.garrilix.xxcd.bean.CheckRecord
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

class CheckRecordViewModel:BaseViewModel() {

    val records = SpHelper.getList( "KEY_CHECK_RECORD",CheckRecord::class.java)
}
