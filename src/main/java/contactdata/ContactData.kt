package contactdata

/** A person to add to the device contacts: name, phones, photo file name, email, city, company and job title. */
class ContactData(
    @JvmField val name: String,
    @JvmField val mobilePhone: String?,
    @JvmField val workPhone: String?,
    @JvmField val photo: String?,
    @JvmField val email: String?,
    @JvmField val city: String?,
    @JvmField val company: String?,
    @JvmField val jobTitle: String?
)
