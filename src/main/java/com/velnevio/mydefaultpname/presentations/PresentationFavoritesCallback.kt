package com.velnevio.mydefaultpname.presentations

import app.config.FavoritesCallback

/** A favorites callback for presentations: it takes the favorites as FavoriteData records. */
interface PresentationFavoritesCallback : FavoritesCallback
