package teamcontext

/** The team list a member row belongs to. */
interface TeamContext
