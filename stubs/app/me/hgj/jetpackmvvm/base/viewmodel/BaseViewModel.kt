// Stand-in for the JetpackMvvm library (not served by any registry): its base view model.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Has none of the library's loadingChange dialog events.
 */
open class BaseViewModel : ViewModel()
