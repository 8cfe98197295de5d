package leadrequest

/** A running lead request of any result type, as the lead actions see it. */
typealias LeadRequestHolder = request.LeadRequestHolder<*>
