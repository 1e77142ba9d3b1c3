/*
 * Builds ExoPlayer DataSource factories. dataSourceFactory either returns a plain upstream factory
 * or wraps it in a CacheDataSource for http and https uris. The companion holds one SimpleCache
 * per folder, plus toUri and upstreamFactory, which VideoPlayer and SoundPlayer also call. An
 * instance holds only the application context, perFileBytes and the cache it was given; the
 * folder-to-cache map is process-wide and guarded by its own lock.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Where a [VideoPlayer] reads its media from.
 *
 * With a [cache], network media (http/https) goes through a [CacheDataSource]: played bytes are kept
 * on disk and a later play of the same url is served from there. [perFileBytes] is the largest
 * single file the cache writes (longer media is split into several files); the total budget is
 * the one of the shared cache of [getCache], [DEFAULT_MAX_CACHE_BYTES], whatever maxCacheBytes asks. Local media (paths, file:, content:, asset: ...) is read directly.
 */
class PlayerConfig(
    context: Context,
    @Suppress("UNUSED_PARAMETER") maxCacheBytes: Long,
    val perFileBytes: Long,
    val cache: Cache?
) {
    /**
     * Application context, so factories built from it hold no Activity; the given context is used
     * when it has none.
     */
    private val appContext: Context = context.applicationContext ?: context

    /** Data sources for [uri]: cached for network media when a cache is set, direct otherwise. */
    fun dataSourceFactory(uri: Uri): DataSource.Factory {
        val upstream = upstreamFactory(appContext)
        val cache = cache ?: return upstream
        if (!isNetworkUri(uri)) {
            return upstream
        }
        // Reads try the cache first and fall back to upstream on a miss, writing what is read in
        // fragments of perFileBytes: 2 MiB fragments turn a 5 MiB file into three cache files.
        // After a cache error the read bypasses the cache.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstream)
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory().setCache(cache).setFragmentSize(perFileBytes)
            )
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    companion object {
        /** Cache budget of [getCache]: 1 GiB. */
        const val DEFAULT_MAX_CACHE_BYTES = 1024 * 1024 * 1024L

        private const val CACHE_DIR = "video_cache"

        // A SimpleCache locks its folder, so a second instance for the same folder would throw:
        // one instance per folder for the whole process.
        private val caches = HashMap<String, SimpleCache>()

        /** The process-wide video cache in the app's cache dir (created on first use). */
        @JvmStatic
        fun getCache(context: Context): Cache {
            // Keyed by the absolute folder path, so every context of the app gets the same
            // instance.
            val appContext = context.applicationContext ?: context
            val dir = File(appContext.cacheDir, CACHE_DIR)
            synchronized(caches) {
                return caches.getOrPut(dir.absolutePath) {
                    // The evictor drops the least recently used content once the total passes
                    // DEFAULT_MAX_CACHE_BYTES (1,073,741,824 bytes). The database provider stores
                    // the cache index.
                    SimpleCache(
                        dir,
                        LeastRecentlyUsedCacheEvictor(DEFAULT_MAX_CACHE_BYTES),
                        StandaloneDatabaseProvider(appContext)
                    )
                }
            }
        }

        /** Direct (uncached) data sources: files, content, assets and http(s) with redirects. */
        @JvmStatic
        fun upstreamFactory(context: Context): DataSource.Factory {
            // DefaultDataSource picks a source by uri scheme and uses the given HTTP factory for
            // network uris. Cross-protocol redirects let http redirect to https and back.
            return DefaultDataSource.Factory(
                context,
                DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
            )
        }

        /** A url or a plain file path as a Uri ("/sdcard/a b#1.mp4" stays one file). */
        @JvmStatic
        fun toUri(source: String): Uri {
            // A leading slash marks a file path. Uri.fromFile encodes the space and the '#',
            // whereas Uri.parse would read "#1.mp4" as a fragment.
            return if (source.startsWith("/")) Uri.fromFile(File(source)) else Uri.parse(source)
        }

        private fun isNetworkUri(uri: Uri): Boolean {
            // Lower-cased, so "HTTPS" also counts; a uri with no scheme is not network.
            val scheme = uri.scheme?.lowercase()
            return scheme == "http" || scheme == "https"
        }
    }
}
