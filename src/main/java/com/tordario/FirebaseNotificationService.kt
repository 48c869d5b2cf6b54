/*
 * Receives push messages, shows them as notifications, and reports new push tokens to the server.
 * onMessageReceived first looks for a banner image, checking the notification's image URL and then
 * an "image" data entry. If it finds one, it loads the image with Coil and posts the notification
 * once loading succeeds or fails; otherwise it posts the notification straight away.
 * sendNotification copies every data entry into a bundle that reaches DashboardActivity when the
 * user taps the notification. onNewToken sends the device id and the new token to the server
 * through OmsManager.
 */
package com.tordario

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.syveria.android.sdk.StoreKey
import com.syveria.android.sdk.api.OmsManager
import com.syveria.android.sdk.api.requests.NotificationTokenRequest
import com.syveria.android.sdk.api.responses.BaseResponse
import com.syveria.ott.sdk.DashboardActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class FirebaseNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The banner lookup runs before the notification check, so it also runs for data-only
        // messages; those still show nothing, because only messages with a notification part are
        // handled below.
        val notificationBannerUrl = getNotificationBanner(message)

        message.notification?.let { notification ->

            if (notificationBannerUrl != null) {
                // The Target callbacks decide when the notification appears: on success the image
                // is used as the large icon and big picture, and on error the notification is
                // posted without an image, so a failed download never drops it.
                val request = ImageRequest.Builder(this)
                    .data(notificationBannerUrl)
                    .target(object : Target {
                        override fun onSuccess(result: Drawable) {
                            Timber.v("Success")
                            // The loaded drawable is cast to BitmapDrawable to get the bitmap that
                            // the notification needs.
                            val bitmap = (result as BitmapDrawable).bitmap
                            // The title goes through toString, so a missing title is shown as the
                            // text "null".
                            sendNotification(notification.title.toString(), notification.body, bitmap, message.data)
                        }

                        override fun onError(error: Drawable?) {
                            Timber.v("Error")
                            sendNotification(notification.title.toString(), notification.body, null, message.data)
                        }
                    }).build()

                ImageLoader(this).enqueue(request)

            } else {
                sendNotification(notification.title.toString(), notification.body, null, message.data)
            }
        }
    }

    private fun isLongRunningJob() = true

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.v("onNewToken:$token")

        // The device id is read from stored preferences and sent together with the token and the
        // platform name "android".
        val deviceId = StoreKey.SYVERIA_DEVICE_ID.asString()

        val reqBody = NotificationTokenRequest(deviceId, token, "android")

        OmsManager.saveNotificationToken(reqBody, object : Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                t.printStackTrace()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                // Any server reply, whatever its status, sets NOTIFICATION_TOKEN_SYNC to false; a
                // network failure leaves the flag unchanged.
                StoreKey.NOTIFICATION_TOKEN_SYNC.putBoolean(false)
            }
        })
    }

    private fun sendNotification(title: String, text: String?, bitmap: Bitmap?, messageData: Map<String, String>) {
        val intent = Intent(this, DashboardActivity::class.java)

        //**********Push Notification Data is passed to the DashboardActivity on the click of push notification*********************//
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val bundle = Bundle()
        // Every data entry is copied into the bundle as a string, so the dashboard receives the
        // same keys as the message.
        for ((key, value) in messageData) {
            Timber.v("Notification: $key and $value")
            bundle.putString(key, value)
        }

        intent.putExtra("notificationData", bundle)

        // A unique action makes each intent differ from earlier ones; otherwise
        // PendingIntent.getActivity with request code 0 could return an existing PendingIntent
        // that still holds an older notification's extras.
        intent.action = System.currentTimeMillis().toString()

        // FLAG_IMMUTABLE keeps the intent and its extras fixed once the PendingIntent is created.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val channelId = getString(R.string.program_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(text)
            .setLargeIcon(bitmap)
            .setAutoCancel(true)

        // The expanded big-picture style is added only when an image loaded; otherwise the
        // notification shows text alone.
        if (bitmap != null) {
            notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
        }

        val notificationBuilderFinal = notificationBuilder
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O every notification needs a channel; creating one that already exists
            // with this id keeps its settings, so calling this for each message is allowed.
            val channel = NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 means each new notification replaces the one shown before it.
        notificationManager.notify(0, notificationBuilderFinal.build())
    }

    private fun getNotificationBanner(remoteMessage: RemoteMessage): Uri? {

        // The notification's own image URL takes precedence over any "image" data entry.
        if (remoteMessage.notification?.imageUrl != null) {
            return remoteMessage.notification?.imageUrl
        }

        // Only the key "image" is used; if parsing throws, the exception is logged, the loop
        // continues and the method ends with null.
        for ((key, value) in remoteMessage.data) {
            if (key == "image") {
                try {
                    return Uri.parse(value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

}
