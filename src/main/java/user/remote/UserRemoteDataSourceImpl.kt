/*
 * Implements the user remote data source by forwarding each call to the REST ApiService.
 */
package user.remote

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import com.velnevio.mydefaultpname.architecture.data.source.user.UserRemoteDataSource

class UserRemoteDataSourceImpl(
    private val apiService: ApiService
)
    : UserRemoteDataSource {

    /**
     * Returns whatever ApiService.getUsers yields for the page, unchanged.
     */
    override fun getUsers(page: String) = apiService.getUsers(page)

}
