/*
 * Koin module for the data layer: one DefaultDispatcherProvider and one RepositoryImpl, each
 * reachable through its interface types.
 */
package com.meldetix.identifier.ai.antiquesnap.di

import unnamed.CollectionRepository
import com.meldetix.identifier.ai.antiquesnap.data.repository.DefaultDispatcherProvider
import com.meldetix.identifier.ai.antiquesnap.data.repository.DispatcherProvider
import com.meldetix.identifier.ai.antiquesnap.data.repository.RepositoryImpl
import org.koin.core.module.dsl.bind
import org.koin.dsl.bind
import com.meldetix.identifier.ai.antiquesnap.data.Repository
import unnamed.AntiqueRepository
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Both are singletons, so every repository interface type resolves to the same RepositoryImpl
 * object and shares its state.
 */
val repositoryModule = module {

    // One shared instance, injected wherever DispatcherProvider is requested.
    singleOf(::DefaultDispatcherProvider) { bind<DispatcherProvider>() }

    // Koin resolves the constructor arguments; callers depend on CollectionRepository, not
    // RepositoryImpl.
    singleOf(::RepositoryImpl) { bind<CollectionRepository>() }
        // The same instance under every name the code gives the repository.
        .bind(Repository::class).bind(unnamed.Repository::class).bind(AntiqueRepository::class)

}
