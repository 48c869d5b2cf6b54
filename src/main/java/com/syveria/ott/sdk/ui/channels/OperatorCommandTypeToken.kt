/*
 * Wraps OperatorCommandMessage in a Gson TypeToken subclass so its type survives erasure.
 */
package com.syveria.ott.sdk.ui.channels

import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.api.model.OperatorCommandMessage

private class OperatorCommandTypeToken : TypeToken<OperatorCommandMessage>()
