package audio

import android.media.MediaPlayer

/** A media player that knows whether it is prepared, and tells preparedCallback when it becomes so. */
class StatefulMediaPlayer : MediaPlayer(), MediaPlayer.OnPreparedListener {

    var isPrepared = false
        private set

    var preparedCallback: MediaPlayer.OnPreparedListener? = null

    init {
        setOnPreparedListener(this)
    }

    override fun onPrepared(mp: MediaPlayer) {
        isPrepared = true
        preparedCallback?.onPrepared(mp)
    }

    override fun reset() {
        isPrepared = false
        super.reset()
    }
}
