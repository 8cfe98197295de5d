package di

import app.di.NetworkModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** Network part of the application graph: the REST base URL and the Retrofit built over it. */
open class ApiServiceModule {

    /** The Retrofit of the app's REST service, on the shared HTTP client and the app's Gson. */
    fun provideRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(NetworkModule.createGson()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .client(client)
        .baseUrl(baseUrl)
        .build()
}
