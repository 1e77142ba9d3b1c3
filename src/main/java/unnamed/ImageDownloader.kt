package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL

interface DownloadListener {
    fun onError()

    fun onSuccess()
}

/** Downloads the picture at the url into the gallery (the public Pictures folder, then scanned); the result on the main thread. */
class ImageDownloader(context: Context) {
    private val context = context.applicationContext
    private var url = ""

    fun setUrl(url: String) = apply { this.url = url }

    fun download(listener: DownloadListener) = Thread {
        val saved = runCatching {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
            val file = File(dir, "wallpaper_" + url.substringAfterLast('/'))
            file.writeBytes(URL(url).readBytes())
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
        }.isSuccess
        Handler(Looper.getMainLooper()).post { if (saved) listener.onSuccess() else listener.onError() }
    }.start()
}
