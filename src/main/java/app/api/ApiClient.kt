package app.api

import app.di.NetworkModule
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The event app's mobile API through Retrofit, built once on first use over the app's shared
 * OkHttp client (NetworkModule.createRetrofit).
 */
object ApiClient {

    private val service: EventApi by lazy {
        NetworkModule.createRetrofit(network.ApiClient.BASE_URL).create(EventApi::class.java)
    }

    @JvmStatic
    fun service(): EventApi = service
}

interface EventApi {

    /** The event's info details at url (absolute); token is sent as the Authorization header. */
    @GET
    fun getEventInfoDetails(@Header("Authorization") token: String, @Url url: String): Call<EventInfoDetails>
}

/** How often, in milliseconds, the app refreshes the event, its app users and its exhibitors. */
class EventInfoDetails {
    var updateFrequency: Long? = null
    var appUsersUpdateFrequency: Long? = null
    var exhibitorsUpdateFrequency: Long? = null
}
