package appusers

import app.checkin.di.DatabaseHolder0

/** Repository of the event's app users, handed to the lead use cases alongside the lead repository. */
class AppUsersRepository() {

    /** The app database the users are read from, when the graph built this repository over it. */
    var database: DatabaseHolder0? = null

    constructor(database: DatabaseHolder0) : this() {
        this.database = database
    }
}
