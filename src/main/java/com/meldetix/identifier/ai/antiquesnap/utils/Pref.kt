/*
 * Holds the app's persisted settings through Kotpref, so each delegated property reads and writes
 * its own stored preference entry. The alias properties add no storage of their own: they forward
 * to the primary properties, so both names always see the same value.
 */
package com.meldetix.identifier.ai.antiquesnap.utils

import com.chibatching.kotpref.*

object Pref : KotprefModel() {
    // No default is given, so this reads null until a language is saved.
    var currentLanguage by nullableStringPref()
    var isFirst by booleanPref(true)
    var freeTrialTimes by intPref()
    var hasShowTips by booleanPref(false)
    var authenticationToken by stringPref("")
    var freeValueTrialTimes by intPref()

    /** The object itself, for Java callers that write Pref.instance. */
    @JvmField
    val instance: Pref = this

    // Other names the callers give the same settings.
    var freeTrialTimes2: Int
        get() = freeTrialTimes
        set(value) {
            freeTrialTimes = value
        }
    var freeValueTrialTimes2: Int
        get() = freeValueTrialTimes
        set(value) {
            freeValueTrialTimes = value
        }
    var hasShowTipsPref: Boolean
        get() = hasShowTips
        set(value) {
            hasShowTips = value
        }
    var isFirstPref: Boolean
        get() = isFirst
        set(value) {
            isFirst = value
        }

}
