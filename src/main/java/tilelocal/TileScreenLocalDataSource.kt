package tilelocal

/** Local source of the LMS home tile screen; the graph builds it once the app database is open. */
class TileScreenLocalDataSource
