package com.syveria.android.sdk.listeners

/**
 * Handed to the app with a payment request; the SDK calls no member of it.
 */
interface TaskListener
