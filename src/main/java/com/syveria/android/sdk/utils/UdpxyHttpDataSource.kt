/*
 * Pulls a relayed stream over HTTP from a fixed URL and drains it on the calling thread, in two
 * variants that share the opened flag, the stream field and the close path. openDataConnection
 * uses OkHttp, reports the output multicast URL through the callback, then reads until end of
 * stream or until opened is cleared. openDataSourceConnection opens an HttpURLConnection, checks
 * status and content type, works out a byte count with ExoPlayer's HttpUtil, unwraps gzip, reads,
 * then returns that count. Failures tear the connection down and surface as ExoPlayer
 * HttpDataSourceException types. Both opens block, so stopping them before end of stream needs
 * closeConnection from another thread.
 */
package com.syveria.android.sdk.utils

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSourceException
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidContentTypeException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.exoplayer2.upstream.HttpUtil
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.google.common.base.Predicate
import com.google.common.net.HttpHeaders
import com.syveria.android.sdk.NativeInterface

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InterruptedIOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.Date
import java.util.zip.GZIPInputStream

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class UdpxyHttpDataSource {

    /**
     * A new client is built on each openDataConnection call, and only that path uses it.
     */
    var okHttpClient: OkHttpClient? = null
    val tag = "HttpDataSource"

    // udpxy relay URL of the multicast source
    private val urlString = "http://192.168.187.169:4022/udp/234.0.0.1:3000"
    /**
     * Host and port passed to the callback as a udp URL once the HTTP request has returned.
     */
    private val outputUrl = "234.0.0.10:51000"
    /**
     * Both timeouts are 8 seconds and apply only to the HttpURLConnection path, since
     * OkHttpClient() is built without them.
     */
    private val connectTimeoutMillis: Int = 8 * 1000
    private val readTimeoutMillis: Int = 8 * 1000

    /**
     * Assigned at the start of openDataSourceConnection, and every exception thrown there carries
     * it.
     */
    private lateinit var dataSpec: DataSpec
    private var response: Response? = null

    private var inputStream: InputStream? = null
    /**
     * Guard for both read loops: the open methods set it, and only closeConnection clears it.
     */
    private var opened = false
    /**
     * While null, the content-type check in openDataSourceConnection is skipped.
     */
    private var contentTypePredicate: Predicate<String?>? = null

    @Throws(IOException::class)
    fun openDataConnection(callback: NativeInterface.CallBack) {
        okHttpClient = OkHttpClient()
        val request: Request = Request.Builder()
            .url(urlString)
            .build()
        // execute() blocks until the response headers arrive. A network failure throws IOException
        // to the caller before opened is set.
        response = okHttpClient?.newCall(request)?.execute()
        opened = true
        Timber.tag(tag).v("execute api call.")
        // Fires before any body byte is read, and fires even when the body is null.
        callback.onDecrypted("udp://@$outputUrl")
        val stream = response?.body?.byteStream()
        inputStream = stream
        if (stream != null) {
            Timber.tag(tag).v("input stream ready.")
            Timber.tag(tag).v("started ==> ${Date()}.")
            // Blocks the calling thread until closeConnection clears opened or the stream ends.
            while (opened) {
                // Each pass asks for up to 1316 bytes and may get fewer. A read of -1 means end of
                // stream and ends the loop.
                val buffer = ByteArray(1316)
                val read = stream.read(buffer)
                if (read == -1) break

                ByteBuffer.allocateDirect(1316).put(buffer)
            }
            Timber.tag(tag).v("stopped ==> ${Date()}.")
        }
    }

    private val transferListener = object : TransferListener {
        override fun onTransferInitializing(
            source: DataSource, dataSpec: DataSpec, isNetwork: Boolean
        ) {
            Timber.tag(tag).v("onTransferInitializing")
        }

        override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            Timber.tag(tag).v("onTransferStart")

        }

        override fun onBytesTransferred(
            source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int
        ) {
            Timber.tag(tag).v("onBytesTransferred")
        }

        override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
            Timber.tag(tag).v("onTransferEnd")
        }
    }

    @Throws(IOException::class, Throwable::class)
    fun openDataSourceConnection(): Long {
        // Position 0 and no length, so dataSpec.length is C.LENGTH_UNSET and bytesToSkip below is
        // 0.
        dataSpec = DataSpec.Builder()
            .setHttpMethod(DataSpec.HTTP_METHOD_GET)
            .setPosition(0)
            .setUri(urlString)
            .build()
        Timber.tag(tag).v("open http data source connection.")
        val responseCode: Int
        val responseMessage: String
        try {
            // makeConnection has already connected, and responseCode waits for the status line, so
            // timeouts surface here as IOException.
            connection = makeConnection()
            Timber.tag(tag).v("connected.")
            responseCode = connection?.responseCode ?: -1
            responseMessage = connection?.responseMessage ?: ""
        } catch (e: IOException) {
            e.printStackTrace()
            // Tears down first so no socket outlives the failed open. TYPE_OPEN marks the failure
            // as happening during open.
            closeConnectionQuietly()
            throw HttpDataSource.HttpDataSourceException.createForIOException(
                e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN
            )
        }
        // Only 200–299 passes. For example, 404 or 500 ends in the InvalidResponseCodeException
        // below.
        if (responseCode < 200 || responseCode > 299) {
            Timber.tag(tag).v("invalid response code.....")
            val headers: Map<String, List<String>> = connection!!.headerFields

            if (responseCode == 416) {
                val documentSize: Long = HttpUtil.getDocumentSize(
                    connection!!.getHeaderField(HttpHeaders.CONTENT_RANGE)
                )
                if (dataSpec.position == documentSize) {
                    return if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else 0
                }
            }
            val errorStream = connection!!.errorStream
            var errorResponseBody: ByteArray
            try {
                // If the error body can't be read, an empty array is used so the response-code
                // exception is still thrown.
                errorResponseBody =
                    if (errorStream != null) Util.toByteArray(errorStream) else Util.EMPTY_BYTE_ARRAY
            } catch (e: IOException) {
                errorResponseBody = Util.EMPTY_BYTE_ARRAY
            }
            closeConnectionQuietly()
            // Only a 416 gets a read-position-out-of-range cause.
            val cause: IOException? =
                if (responseCode == 416) DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) else null
            throw InvalidResponseCodeException(
                responseCode,
                responseMessage,
                cause,
                headers,
                dataSpec,
                errorResponseBody
            )
        }

        val contentType = connection!!.contentType
        val predicate = contentTypePredicate
        // contentType can be null when the header is absent, and a predicate that rejects it
        // closes the connection before throwing.
        if (predicate != null && !predicate.apply(contentType)) {
            closeConnectionQuietly()
            throw InvalidContentTypeException(contentType, dataSpec)
        }
        // If we requested a range starting from a non-zero position and received a 200 rather than a
        // 206, then the server does not support partial requests. We'll need to manually skip to the
        // requested position.
        val bytesToSkip =
            if (responseCode == 200 && dataSpec.position != 0L) dataSpec.position else 0L

        // Determine the length of the data to be read, after skipping.
        val bytesToRead: Long
        // Gzip appears only if the server ignores the identity Accept-Encoding sent by
        // makeConnection.
        val isCompressed = isCompressed(connection)
        if (!isCompressed) {
            if (dataSpec.length != C.LENGTH_UNSET.toLong()) {
                bytesToRead = dataSpec.length
            } else {
                val contentLength =
                    HttpUtil.getContentLength(
                        connection!!.getHeaderField(HttpHeaders.CONTENT_LENGTH),
                        connection!!.getHeaderField(HttpHeaders.CONTENT_RANGE)
                    )
                // For example, Content-Length 5000 with bytesToSkip 0 gives 5000. Without a usable
                // length header the result stays C.LENGTH_UNSET.
                bytesToRead =
                    if (contentLength != C.LENGTH_UNSET.toLong()) (contentLength - bytesToSkip) else C.LENGTH_UNSET.toLong()
            }
        } else {
            // Gzip is enabled. If the server opts to use gzip then the content length in the response
            // will be that of the compressed data, which isn't what we want. Always use the dataSpec
            // length in this case.
            bytesToRead = dataSpec.length
        }
        try {
            inputStream = connection?.inputStream
            if (isCompressed) {
                // GZIPInputStream reads the gzip header in its constructor, so a malformed body
                // fails here as an open error.
                inputStream = GZIPInputStream(inputStream)
            }
        } catch (e: IOException) {
            closeConnectionQuietly()
            throw HttpDataSourceException(
                e, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN
            )
        }

        opened = true
        try {
            skipFully(bytesToSkip, dataSpec)
        } catch (e: IOException) {
            closeConnectionQuietly()
            // An HttpDataSourceException from skipFully is rethrown as is, while any other
            // IOException is wrapped.
            if (e is HttpDataSourceException) {
                throw e
            }
            throw HttpDataSourceException(
                e, dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_OPEN
            )
        }
        Timber.tag(tag).v("start reading : ${Date()}.")
        // The loop ends on -1, when closeConnection clears opened, or on an IOException. That
        // exception is only logged, so closing the stream from another thread ends reading
        // quietly.
        try {
            while (opened) {
                if (inputStream?.read() == -1) {
                    break
                }
                val buffer = ByteArray(8192)
                inputStream?.read(buffer)
                ByteBuffer.allocateDirect(8192).put(buffer)
            }
        } catch (e: IOException) {
            Timber.tag(tag).v("connection closed.")
        }
        Timber.tag(tag).v("stopped reading: ${Date()}.")
        // The value is the length worked out before reading, not a count of the bytes consumed.
        return bytesToRead
    }

    @Throws(IOException::class)
    private fun makeConnection(): HttpURLConnection? {
        // Headers and timeouts are set before connect(), because HttpURLConnection rejects request
        // properties once connected.
        return openConnection(URL(urlString))?.apply {
            connectTimeout = connectTimeoutMillis
            readTimeout = readTimeoutMillis
            setRequestProperty(HttpHeaders.ACCEPT, null)
            setRequestProperty(HttpHeaders.ACCEPT_ENCODING, "identity")
            setRequestProperty("Icy-MetaData", "1")
            doOutput = false
            requestMethod = "GET"
            connect()
        }
    }

    private var connection: HttpURLConnection? = null

    @Throws(IOException::class)
    fun openConnection(url: URL): HttpURLConnection? {
        // The cast holds for http and https URLs, while any other scheme throws
        // ClassCastException.
        return url.openConnection() as HttpURLConnection
    }

    @Throws(IOException::class)
    fun closeConnection() {
        // Clearing opened ends a read loop at its next check. Closing the stream afterwards may
        // also break a read that is blocked.
        if (opened) {
            opened = false
        }
        closeConnectionQuietly()
        Timber.tag(tag).v("Close connection")
    }

    @Throws(IOException::class)
    private fun closeConnectionQuietly() {
        // An IOException from closing the stream propagates and skips the later steps, while a
        // disconnect failure is only logged.
        inputStream?.close()
        response?.close()
        try {
            connection?.disconnect()
        } catch (e: Exception) {
            Timber.tag(tag).v("Unexpected error while disconnecting")
        }
        // A second call then skips disconnect, but inputStream and response keep their references.
        connection = null
    }

    /**
     * Reads the whole stream into a byte array.
     *
     * @param inputStream
     * @return
     */
    @Throws(IOException::class)
    fun readBytes(inputStream: InputStream): ByteArray {
        // Copies in 1024-byte chunks and writes only nRead bytes, so 2500 bytes become 1024, 1024
        // and 452. The stream is left open.
        val buffer = ByteArrayOutputStream()
        var nRead: Int
        val data = ByteArray(1024)
        while (inputStream.read(data).also { nRead = it } != -1) {
            buffer.write(data, 0, nRead)
        }
        return buffer.toByteArray()
    }

    private fun isCompressed(connection: HttpURLConnection?): Boolean {
        val contentEncoding =
            connection?.getHeaderField(HttpHeaders.CONTENT_ENCODING)
        // A null connection or a missing header gives false.
        return "gzip".equals(contentEncoding, ignoreCase = true)
    }

    @Throws(IOException::class)
    private fun skipFully(bytesToSkip: Long, dataSpec: DataSpec) {
        // Reads at most 4096 bytes per pass into a throwaway buffer. For example, 10000 bytes take
        // at least three reads (4096, 4096, 1808), and more if reads return short.
        var bytesToSkip = bytesToSkip
        if (bytesToSkip == 0L) {
            return
        }
        val skipBuffer = ByteArray(4096)
        while (bytesToSkip > 0) {
            val readLength =
                bytesToSkip.coerceAtMost(4096).toInt()
            val read: Int = Util.castNonNull(inputStream).read(skipBuffer, 0, readLength)
            // Checked after each read, so an interrupted thread aborts the skip with an
            // InterruptedIOException cause.
            if (Thread.currentThread().isInterrupted) {
                throw HttpDataSourceException(
                    InterruptedIOException(),
                    dataSpec,
                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
                    HttpDataSourceException.TYPE_OPEN
                )
            }
            // Reaching end of stream before the skip completes means the requested position lies
            // past the content.
            if (read == -1) {
                throw HttpDataSourceException(
                    dataSpec, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE, HttpDataSourceException.TYPE_OPEN
                )
            }
            bytesToSkip -= read.toLong()
        }
    }


}
