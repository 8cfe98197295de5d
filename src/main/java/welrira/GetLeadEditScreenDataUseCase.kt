package welrira

import leadrepository.LeadRepository

/** Loads the lead edit screen's data (the lead and its form) from the repository. */
class GetLeadEditScreenDataUseCase(val repository: LeadRepository)
