/*
 * Applies a stored app locale. load reads language and country from private preferences. wrap
 * compares the result with the default locale and with the context's configuration.
 * updateResources builds a context for a new locale. Calling wrap where a context is attached
 * makes its resources match the choice.
 */
package com.meldetix.identifier.ai.antiquesnap.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The chosen app locale. LanguageActivity stores it in the preferences named after this class
 * (keys Locale.Helper.Selected.Language / Country); screens and the application context take it
 * through [wrap].
 */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"
    private const val SELECTED_COUNTRY = "Locale.Helper.Selected.Country"

    /**
     * Returns a context whose resources use the stored locale, which also becomes the default
     * locale. With no stored choice the current default locale is used.
     */
    @JvmStatic
    fun wrap(context: Context): Context {
        val locale = load(context) ?: Locale.getDefault()
        // Also changes the process-wide default used to format dates and numbers.
        if (locale != Locale.getDefault()) Locale.setDefault(locale)
        @Suppress("DEPRECATION")
        if (context.resources.configuration.locale == locale) return context
        return updateResources(context, locale)
    }

    /**
     * Puts [locale] into the resources of [context] and returns a configuration context for it.
     */
    @JvmStatic
    fun updateResources(context: Context, locale: Locale): Context {
        val resources = context.resources
        // Works on a copy; the original configuration changes only through updateConfiguration
        // below.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        // Right-to-left languages also flip the layout direction.
        config.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
        return context.createConfigurationContext(config)
    }

    private fun load(context: Context): Locale? {
        val prefs = context.getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)
        val language = prefs.getString(SELECTED_LANGUAGE, null) ?: return null
        // A stored language with no country gives a locale such as "fr" with an empty country.
        return Locale(language, prefs.getString(SELECTED_COUNTRY, null) ?: "")
    }
}
