package com.garrilix.common.bean.qcjb

/** Where a dialog's bottom ad goes: in a dialog or not, the module's name and the device id. */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
