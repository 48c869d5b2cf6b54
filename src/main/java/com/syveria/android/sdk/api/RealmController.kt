/*
 * Answers whether a programme has a reminder by looking up its stored schedule row in the default
 * Realm; the controller is created once, lazily, the first time instance is read.
 */
package com.syveria.android.sdk.api

import com.syveria.android.sdk.api.model.db.EpgChannelProgramScheduleDio
import io.realm.Realm

/**
 * Lookups on the locally stored programme schedule.
 */
class RealmController private constructor() {

    /**
     * A reminder counts as set when the stored schedule row with the programme's id carries the
     * reminder flag; a programme that is not stored has no reminder.
     */
    fun isProgramReminderSet(program: EpgChannelProgramScheduleDio): Boolean {
        // A programme without an id cannot match any row, so it reports no reminder.
        val id = program.id ?: return false
        return Realm.getDefaultInstance().where(EpgChannelProgramScheduleDio::class.java)
            .equalTo("id", id)
            .findFirst()
            ?.isReminder == true
    }

    companion object {
        /**
         * Shared controller; nullable so callers treat a missing one as "no reminder".
         */
        @JvmStatic
        val instance: RealmController? by lazy { RealmController() }
    }
}
