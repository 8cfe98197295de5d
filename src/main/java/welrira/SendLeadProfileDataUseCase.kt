package welrira

import leadrepository.LeadRepository

/** Sends an edited lead profile to the server through the repository. */
class SendLeadProfileDataUseCase(val repository: LeadRepository)
