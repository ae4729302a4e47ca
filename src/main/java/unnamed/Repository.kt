package unnamed

/**
 * Everything the repository does; RepositoryImpl is its one implementation.
 */
interface Repository : AntiqueRepository, CollectionRepository
