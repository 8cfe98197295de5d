package tiledata

import tilelocal.TileScreenLocalDataSource

/** Repository of the LMS home tile screen over its local source. */
class TileScreenRepository(val localDataSource: TileScreenLocalDataSource)
