package welrira

import leadrepository.LeadRepository

/** Stores an edited lead through the repository. */
class UpdateLeadUseCase(val repository: LeadRepository)
