package tilescreen

import tiledata.TileScreenRepository

/** Use case the LMS home view model is built with: the tile screen data of [repository]. */
class GetTileScreenDataUseCase(val repository: TileScreenRepository)
