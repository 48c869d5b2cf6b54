/*
 * Declares an empty class with no members and no constructor parameters.
 */
package com.syveria.ott.sdk.ui.auth.epoxy

class AccountServiceModelHolder
