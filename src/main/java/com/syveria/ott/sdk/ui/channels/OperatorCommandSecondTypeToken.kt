package com.syveria.ott.sdk.ui.channels

import com.google.gson.reflect.TypeToken
import com.syveria.android.sdk.api.model.OperatorCommandMessage

/**
 * Operator command type token.
 *
 */
private class OperatorCommandSecondTypeToken : TypeToken<OperatorCommandMessage>()
