/*
 * Holds one dispatcher, io, which RepositoryImpl's lookup switches every lookup onto.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher the repository runs its network and model calls on; a test can give its own.
 */
interface DispatcherProvider {
    val io: CoroutineDispatcher
}
