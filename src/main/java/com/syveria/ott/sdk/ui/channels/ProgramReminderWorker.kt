/*
 * Schedules and posts programme-start reminders through WorkManager. schedule packs the reminder
 * id, programme title, channel name and channel number into the work input. It then enqueues
 * one-time work delayed until the programme's start, under a name derived from the id. cancel
 * removes that named work. When the delay has passed, doWork reads the same keys back and builds
 * the notification. The key constants and workName are the only link between the scheduling side
 * and the running side, so they must change together.
 */
package com.syveria.ott.sdk.ui.channels

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.syveria.android.sdk.api.model.EpgChannel
import com.syveria.android.sdk.api.model.EpgChannelProgram
import com.syveria.ott.sdk.DashboardActivity
import com.syveria.ott.sdk.R
import java.util.concurrent.TimeUnit

/**
 * Posts a programme reminder when its programme starts, under the reminder's notification id on
 * the programme notification channel. Its tap opens the dashboard with the channel number as
 * notification data, and the dashboard plays that channel.
 */
class ProgramReminderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        // A missing id reads as 0. The same id is used both as the notification id and as the
        // PendingIntent request code.
        val notificationId = inputData.getInt(KEY_NOTIFICATION_ID, 0)
        // CLEAR_TOP clears any activities above an existing dashboard in the task, so they are not
        // stacked on top of it. The channel number travels as a string and is null when schedule
        // got no channel.
        val intent = Intent(context, DashboardActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("notificationData", bundleOf("channel_number" to inputData.getString(KEY_CHANNEL_NUMBER)))
        // On Android 8 and later, a notification posted to a channel id that has not been created
        // is not shown. The title formats the programme title and channel name, and both come back
        // null when they were not stored.
        val notification = NotificationCompat.Builder(context, context.getString(R.string.program_notification_channel_id))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.program_reminder_title,
                inputData.getString(KEY_PROGRAM_TITLE), inputData.getString(KEY_CHANNEL_NAME)))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // Posting with an id that is already showing replaces that notification. The request code
        // equals the id, so FLAG_UPDATE_CURRENT only refreshes the extras of this reminder's
        // PendingIntent and never another reminder's channel number.
        context.getSystemService(NotificationManager::class.java).notify(notificationId, notification)
        // The work always reports success, so WorkManager never retries it.
        return Result.success()
    }

    companion object {
        /**
         * These keys are written in schedule and read in doWork; both sides must use the same
         * string for each value.
         */
        private const val KEY_NOTIFICATION_ID = "notification_id"
        private const val KEY_PROGRAM_TITLE = "program_title"
        private const val KEY_CHANNEL_NAME = "channel_name"
        private const val KEY_CHANNEL_NUMBER = "channel_number"

        /**
         * Gives one unique work name per reminder id: id 42 becomes "program-reminder-42". Both
         * schedule and cancel rely on this to find the same work.
         */
        private fun workName(notificationId: Int) = "program-reminder-$notificationId"

        /** Runs the reminder at the programme's start, replacing one set before for the same id. */
        fun schedule(context: Context, notificationId: Int, program: EpgChannelProgram, channel: EpgChannel?) {
            // The delay is the start time minus now in milliseconds. For example, a start at
            // 20:30:00 scheduled at 20:00:00 waits 1,800,000 ms. A null channel stores null for
            // both the name and the number.
            val request = OneTimeWorkRequest.Builder(ProgramReminderWorker::class.java)
                .setInitialDelay(program.startTime.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder()
                    .putInt(KEY_NOTIFICATION_ID, notificationId)
                    .putString(KEY_PROGRAM_TITLE, program.title)
                    .putString(KEY_CHANNEL_NAME, channel?.getLocalizedChannelName())
                    .putString(KEY_CHANNEL_NUMBER, channel?.channelNo?.toString())
                    .build())
                .build()
            // REPLACE cancels any pending work under this name before enqueuing, so scheduling the
            // same id twice leaves one reminder at the newer time.
            WorkManager.getInstance(context).enqueueUniqueWork(workName(notificationId), ExistingWorkPolicy.REPLACE, request)
        }

        /**
         * This only stops work that has not run yet; a notification that is already posted stays
         * visible.
         */
        fun cancel(context: Context, notificationId: Int) {
            WorkManager.getInstance(context).cancelUniqueWork(workName(notificationId))
        }
    }
}
