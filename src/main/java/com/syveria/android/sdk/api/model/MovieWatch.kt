/*
 * Records viewing progress for one movie; both timestamps start at construction time, and duration
 * may stay null.
 */
package com.syveria.android.sdk.api.model

import java.util.Date

class MovieWatch {
    var movieID: Int = 0
    var currentPosition: Long = 0
    var duration: Long? = null
    var createdOn: java.util.Date = Date()
    var updatedOn: java.util.Date = Date()
}
