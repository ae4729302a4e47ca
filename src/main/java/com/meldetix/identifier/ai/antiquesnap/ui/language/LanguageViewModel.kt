/*
 * Builds the language list for the language screen and publishes it as LiveData, marking the entry
 * whose code equals selectedCode.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldetix.identifier.ai.antiquesnap.data.model.Language
import com.meldetix.identifier.ai.antiquesnap.data.model.LanguageConstant
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import java.util.Locale

/**
 * The six languages of LanguageConstant, the selected one marked. The selection starts at the
 * stored language (Pref.currentLanguage), or the current locale's language when none is stored.
 */
class LanguageViewModel : BaseViewModel() {
    /**
     * Set it and call loadLanguages again to move the mark; if it matches no code, nothing is
     * marked.
     */
    var selectedCode: String = Pref.currentLanguage ?: Locale.getDefault().language

    private val _languages = MutableLiveData<List<Language>>()
    val languages: LiveData<List<Language>> get() = _languages

    fun loadLanguages() {
        // Entries keep the enum's declaration order.
        _languages.value = LanguageConstant.values().map {
            Language(it.title, it.code, it.image, it.code == selectedCode)
        }
    }
}
