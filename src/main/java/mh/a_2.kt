package mh

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.ResolvingDataSource
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ServerRedirect

/**
 * The data sources that media are read from (kind 7): files, content and assets on the device,
 * and http(s) addresses (the event server's through [ServerRedirect]).
 */
class a_2(private val kind: Int, private val flags: Int) : DataSource.Factory {

    override fun createDataSource(): DataSource =
        ResolvingDataSource.Factory(DefaultDataSource.Factory(EventScribeApplication.getInstance())) {
            it.withUri(Uri.parse(ServerRedirect.redirect(it.uri.toString())))
        }.createDataSource()
}
