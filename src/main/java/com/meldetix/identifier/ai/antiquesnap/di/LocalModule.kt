/*
 * Koin module that provides one shared LocalDataBase, built from the Android context.
 */
package com.meldetix.identifier.ai.antiquesnap.di

import com.meldetix.identifier.ai.antiquesnap.data.database.LocalDataBase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val localModule = module {
    // androidContext() fails unless Koin was started with an Android context.
    single { LocalDataBase.invoke(androidContext()) }
}
