/*
 * Runs one download of a numbered data type as a Callable, so an executor can schedule it and see
 * a failed download as an exception.
 */
package com.velnevio.mydefaultpname.service

import com.velnevio.mydefaultpname.config.ConfigDataHelper
import datatypes.ChannelAction
import download.DataDownloader
import java.util.concurrent.Callable

/**
 * [java.util.concurrent.Callable] used to download a specific
 * data type.
 */
class DownloadCallable(
    val service: RetrieveEventInfoRxWorkService,
    val downloader: DataDownloader,
    val dataType: Int
) : Callable<Boolean> {
    /**
     * Never returns false: a failed download is thrown instead.
     */
    override fun call() : Boolean {
        if (ConfigDataHelper.download(downloader, dataType)) {
            return true
        } else throw Exception(
            "Unable to download ${ChannelAction.label(dataType)} data")
    }
}
