/*
 * Two sort orders for requests: by creation time or random.
 */
package com.syveria.android.sdk.api.requests

enum class OrderByEnum {
    CREATED_AT,
    RANDOM,
}
