package mh

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import com.velnevio.mydefaultpname.EventScribeApplication

/**
 * The data sources that media are read from (kind 7): files, content and assets on the device,
 * and http(s) addresses.
 */
class a_2(private val kind: Int, private val flags: Int) : DataSource.Factory {

    override fun createDataSource(): DataSource =
        DefaultDataSource.Factory(EventScribeApplication.getInstance()).createDataSource()
}
