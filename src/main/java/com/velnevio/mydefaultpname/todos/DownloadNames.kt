package com.velnevio.mydefaultpname.todos

import download.DataDownloader

/** The to-do download's name for [DataDownloader.canContinue]: runs the step and answers whether it succeeded. */
internal fun DataDownloader.succeeded(): Boolean = canContinue()

/** The to-do download's name for [DataDownloader.isReady]. */
internal fun DataDownloader.isDone(): Boolean = isReady()
