package welrira

import ki.b_2
import leadrepository.LeadRepository

/**
 * Builds one lead retrieval use case over the repository of [repositoryProvider]; [selector]
 * picks which. Every get() makes a new use case.
 */
class UseCaseProvider(private val repositoryProvider: b_2<*>, private val selector: Int) : b_2<Any> {

    override fun get(): Any {
        val repository = repositoryProvider.get() as LeadRepository
        return when (selector) {
            // lead list screen
            0 -> LeadNoteLoader(repository)
            1 -> LeadFilterLoader(repository)
            3 -> LeadEventLoader(repository)
            8 -> LeadCountLoader(repository)
            // lead profile screen
            4 -> LeadTagLoader(repository)
            14 -> LeadStatusLoader(repository)
            19 -> LeadLicenseLoader(repository)
            // lead questions screen
            5 -> VelmeLorLoader(repository)
            13 -> LeadDetailLoader(repository)
            // scanner screen
            6 -> LeadScanLoader(repository)
            // tags screen
            7 -> LeadActionLoader(repository)
            17 -> LeadTagLoader(repository)
            // license and settings screens
            9 -> LeadLicenseFetcher(repository)
            10 -> LeadUserLoader(repository)
            11 -> LeadQuestionLoader(repository)
            12 -> LeadListLoader(repository)
            16 -> LeadExportLoader(repository)
            // lead edit screen
            2 -> GetLeadEditScreenDataUseCase(repository)
            15 -> SendLeadProfileDataUseCase(repository)
            18 -> UpdateLeadUseCase(repository)
            else -> throw IllegalArgumentException("No use case for selector $selector")
        }
    }
}
