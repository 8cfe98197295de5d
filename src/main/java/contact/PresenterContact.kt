/*
 * Holds a person's contact fields as nullable strings that start empty, with fullName derived from
 * the two name fields.
 */
package contact

/** The contact details shown for a presenter or attendee; empty strings where nothing is known. */
class PresenterContact {
    var accountId: String? = ""
    var firstName: String? = ""
    var lastName: String? = ""
    var bio: String? = ""
    var email: String? = ""
    var contactEmail: String? = ""
    var phone: String? = ""
    var title: String? = ""
    var company: String? = ""
    var cellPhone: String? = ""
    var officePhone: String? = ""
    var organization: String? = ""
    var position: String? = ""
    var username: String? = ""
    var harvesterId: String? = ""
    var facebook: String? = ""
    var linkedIn: String? = ""
    var twitter: String? = ""
    var website: String? = ""
    var website2: String? = ""
    var blog: String? = ""
    var city: String? = ""
    var state: String? = ""

    /**
     * Joins the non-null, non-empty first and last names with one space: "Ann" and null give
     * "Ann", while two empty names give an empty string.
     */
    val fullName: String
        get() = listOfNotNull(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
