package com.meldetix.identifier.ai.antiquesnap.utils

import com.chibatching.kotpref.*

object Pref : KotprefModel() {
    var currentLanguage by nullableStringPref()
    var isFirst by booleanPref(true)
    // Counter that reads as zero until first written, since intPref defaults to 0.
    var freeTrialTimes by intPref()
    var hasShowTips by booleanPref(false)
    var authenticationToken by stringPref("")
    var freeValueTrialTimes by intPref()

}
