/*
 * Serves as one provider class for several dependencies: the kind fixed at construction picks
 * which object get() builds. The delegate's value is the input, cast to a DatabaseHelper,
 * ApiService, Retrofit or Context depending on kind. The secondary constructor fixes kind 6, the
 * Retrofit-to-ApiService case. A delegate whose value does not fit the kind fails with
 * ClassCastException when get() is called.
 */
package app.checkin.di

import android.content.Context
import app.lead.LeadRepository
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService
import countries.CountryDataSource
import database.DatabaseHelper
import di.ApiServiceModule
import ki.b_2
import leadapi.LeadApiService
import tilelocal.TileScreenLocalDataSource as DatabaseRepository
import retrofit2.Retrofit
import user.remote.UserRemoteDataSourceImpl

// Provides one dependency, chosen by kind, built from the value of the delegate provider.
class ProviderFactory(
    @JvmField val delegate: b_2<*>,
    @JvmField val kind: Int
) : b_2<Any> {

    constructor(module: ApiServiceModule, delegate: b_2<*>) : this(delegate, 6)

    /**
     * Kinds 0 to 5 construct a new object on every call, and nothing is cached here.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val db = delegate.get() as DatabaseHelper
                DatabaseHolder0(db)
            }
            1 -> {
                val db = delegate.get() as DatabaseHelper
                LeadRepository(db)
            }
            2 -> {
                val service = delegate.get() as ApiService
                LeadApiService(service)
            }
            3 -> {
                // the database is resolved and must not be null, though the repository does not take it
                delegate.get() as DatabaseHelper
                DatabaseRepository()
            }
            4 -> {
                val db = delegate.get() as DatabaseHelper
                CountryDataSource(db)
            }
            5 -> {
                val service = delegate.get() as ApiService
                UserRemoteDataSourceImpl(service)
            }
            6 -> {
                val retrofit = delegate.get() as Retrofit
                // Retrofit generates an implementation of the ApiService interface, and the null
                // check keeps the non-null contract of a provider method.
                val service: ApiService = retrofit.create(ApiService::class.java)
                if (service == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                }
                service
            }
            else -> {
                // Any kind outside 0 to 6 returns the DatabaseHelper instance for the given
                // Context, and a null result throws NullPointerException instead of being
                // returned.
                DatabaseHelper.getInstance(delegate.get() as Context)
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
