/*
 * Shows one page in a WebView that fills the content view, titled from the intent.
 */
package com.garrilix.common.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** A web page: the extra "Url", under the title "Title". */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        // A missing Url extra loads an empty string.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("Url").orEmpty()) })
    }
}
