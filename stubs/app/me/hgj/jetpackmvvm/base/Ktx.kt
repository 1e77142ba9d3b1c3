// Stand-in for the JetpackMvvm library (not served by any registry): the application context it holds.
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application
