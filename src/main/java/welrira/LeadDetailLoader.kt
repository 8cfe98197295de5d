/*
 * Keeps the LeadRepository given at construction as a public property; nothing else.
 */
package welrira

import leadrepository.LeadRepository

class LeadDetailLoader(val repository: LeadRepository)
