package com.meldetix.identifier.ai.antiquesnap.data

/**
 * The repository under the name the Koin modules use; the same thing as unnamed.Repository,
 * AntiqueRepository and CollectionRepository, all served by RepositoryImpl.
 */
interface Repository : unnamed.Repository
