/*
 * Exposes repository as a property; appUsersRepository is accepted but never stored.
 */
package welrira

import appusers.AppUsersRepository
import leadrepository.LeadRepository

class LeadUserRepoBinder(
    val repository: LeadRepository,
    appUsersRepository: AppUsersRepository
)
