/*
 * Declares a view model with no state or methods of its own.
 */
package com.garrilix.xxcd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CheckChargeViewModel:BaseViewModel(){

}
