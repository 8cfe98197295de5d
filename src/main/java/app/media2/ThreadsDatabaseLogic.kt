package app.media2

/** The database side of the threads query logic: where loaded threads are kept between sessions. */
class ThreadsDatabaseLogic
