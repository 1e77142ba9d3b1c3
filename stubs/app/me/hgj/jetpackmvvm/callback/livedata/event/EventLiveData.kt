// Stand-in for the JetpackMvvm library (not served by any registry): LiveData observed by a fragment's view.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Replays the last value, unlike the library's.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) =
        observe(fragment.viewLifecycleOwner, observer)
}
