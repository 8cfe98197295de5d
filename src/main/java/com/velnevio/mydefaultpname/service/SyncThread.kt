package com.velnevio.mydefaultpname.service

/** Background step of a conference sync; kind 0 waits the syncer's retry delay before the next try. */
class SyncThread(private val syncer: ConferenceSyncer, private val kind: Int) : Thread() {
    override fun run() {
        if (kind == 0) {
            try {
                sleep(syncer.retryDelayMillis)
            } catch (ignored: InterruptedException) {
            }
        }
    }
}
