package storage

// Names the lead failure handlers use for classes that exist under other names.

/** Stores a lead's tags (0), answers (1) or notes (other) with its sync flag. */
typealias UpdateLeadTextValueAction = app.lead.LeadTextUpdate
