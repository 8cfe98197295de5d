package appusers

/** Repository of the event's app users, handed to the lead use cases alongside the lead repository. */
class AppUsersRepository
