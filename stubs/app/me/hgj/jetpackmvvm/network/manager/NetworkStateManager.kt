// Stand-in for the JetpackMvvm library (not served by any registry): the app-wide network state.
package me.hgj.jetpackmvvm.network.manager

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class NetState

class NetworkStateManager private constructor() {
    val mNetworkStateCallback = EventLiveData<NetState>()

    companion object {
        val instance by lazy { NetworkStateManager() }
    }
}
