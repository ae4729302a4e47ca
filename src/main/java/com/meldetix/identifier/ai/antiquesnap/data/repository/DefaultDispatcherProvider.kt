/*
 * Supplies Dispatchers.IO, the shared pool for blocking I/O, as the io dispatcher.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
}
