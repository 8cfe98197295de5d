package loader

/** Builds a loader, taking what it needs from [registry]. */
interface LeadListConcatFunction {
    fun build(registry: LoaderRegistry): DataLoader
}
