/*
 * Keeps the LeadRepository given at construction as a public property; nothing else.
 */
package welrira

import leadrepository.LeadRepository

class LeadAccountLoader(val repository: LeadRepository)
