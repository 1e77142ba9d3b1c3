/*
 * Opens a full-screen WebView on the url extra with the id extra appended as its id query
 * parameter.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** The report page (extra "url") for the wallpaper with extra "id". */
class WebReportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url") + "?id=" + intent.getStringExtra("id")) })
    }
}
