package leadrepository

/**
 * The lead retrieval repository as the use cases hold it; each use case casts it to the
 * repository type whose operations it runs.
 */
interface LeadRepository
