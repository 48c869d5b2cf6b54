package com.syveria.android.sdk

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Class to decrypt CAS UDPxy streams through the native SyveRia module.
 */
class NativeInterface {
    val tag = "NativeInterface"

    private var outputUrl = "127.0.0.1:51000"
    var isUdpxyEncryption = false

    // Default timeouts in milliseconds for the HTTP source
    private val connectTimeoutSecs = 8000L
    /**
     * Despite the Secs suffix, both values are applied as milliseconds, so each timeout is 8
     * seconds.
     */
    private val readTimeoutSecs = 8000L

    var okHttpClient: OkHttpClient? = null
    private var response: Response? = null
    private var inputStream: InputStream? = null

    external fun stringFromJNI(): String

    external fun initSyveRia(reinitialisation: Int, output: String): Int

    external fun startSyveRia(input: String, output: String): Int

    /**
     * Decrypts the given direct byte buffer of 6580 bytes through the JNI layer.
     */
    external fun decryptSyveRia(output: ByteBuffer): Int

    external fun decryptSyveRiaDisk(output: ByteBuffer): Int

    external fun stopSyveRia(): Int

    /**
     * Set once the request succeeds; nothing shown clears it, so the read loop runs until the
     * stream ends in an exception.
     */
    private var opened = false

    /*
    Opens the input URL, reports the local UDP output address through onDecrypted
    and then feeds the received stream in 6580 byte packets to the native decryptor.
    */
    fun decryptUdpxy(inputUrl: String, callback: CallBack) {
        okHttpClient = OkHttpClient.Builder()
            .connectTimeout(connectTimeoutSecs, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutSecs, TimeUnit.MILLISECONDS)
            .build()

        val request = Request.Builder().url(inputUrl).build()

        try {
            // This call blocks, so decryptUdpxy must not run on the main thread.
            response = okHttpClient?.newCall(request)?.execute()
            opened = true

            // The player address is reported before any data is read, so the consumer may connect
            // before the first packet is decrypted.
            callback.onDecrypted("udp://@$outputUrl")

            inputStream = response?.body?.byteStream()
            while (opened && inputStream != null) {
                // 6580 bytes is 35 MPEG-TS packets of 188 bytes each.
                val bytePacketSize = 6580
                val byte = ByteArray(bytePacketSize)

                val length = inputStream?.read(byte, 0, bytePacketSize)
                // A short read still passes the whole 6580-byte buffer to the decryptor, with
                // stale zero bytes after the data read. When read returns -1 at end of stream, the
                // loop keeps spinning because opened stays true.
                if (length != -1) {
                    // JNI needs a direct buffer so native code can address its memory.
                    val buffer = ByteBuffer.allocateDirect(bytePacketSize)
                    buffer.put(byte)
                    decryptSyveRia(buffer)
                }
            }
        } catch (e: IOException) {
            // onFail is never called here; I/O errors are only printed.
            e.printStackTrace()
        }
    }

    interface CallBack {
        fun onDecrypted(url: String)

        fun onFail(errorMessage: String, statusCode: Int)
    }
}
