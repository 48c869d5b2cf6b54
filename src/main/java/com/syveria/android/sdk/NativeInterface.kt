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
     * Set once the request succeeds and cleared at end of stream, so the read loop runs until the
     * stream ends or an exception occurs.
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
            if (response?.isSuccessful != true) {
                callback.onFail(response?.message ?: "", response?.code ?: 0)
                response?.close()
                return
            }
            opened = true

            // The player address is reported before any data is read, so the consumer may connect
            // before the first packet is decrypted.
            callback.onDecrypted("udp://@$outputUrl")

            inputStream = response?.body?.byteStream()
            while (opened && inputStream != null) {
                // 6580 bytes is 35 MPEG-TS packets of 188 bytes each.
                val bytePacketSize = 6580
                val byte = ByteArray(bytePacketSize)

                var filled = 0
                var length = 0
                while (filled < bytePacketSize && length != -1) {
                    length = inputStream?.read(byte, filled, bytePacketSize - filled) ?: -1
                    if (length > 0) filled += length
                }
                // Short reads are collected until the 6580-byte buffer is full. When read returns
                // -1 at end of stream, the loop stops and an incomplete trailing packet is dropped.
                if (length == -1) opened = false
                if (filled == bytePacketSize) {
                    // JNI needs a direct buffer so native code can address its memory.
                    val buffer = ByteBuffer.allocateDirect(bytePacketSize)
                    buffer.put(byte)
                    decryptSyveRia(buffer)
                }
            }
        } catch (e: IOException) {
            // I/O errors are printed and reported through onFail.
            e.printStackTrace()
            callback.onFail(e.message ?: "", 0)
        }
    }

    interface CallBack {
        fun onDecrypted(url: String)

        fun onFail(errorMessage: String, statusCode: Int)
    }
}
