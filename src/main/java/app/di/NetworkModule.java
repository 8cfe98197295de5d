/*
 * Builds the Gson and Retrofit instances used for network calls: createRetrofit plugs a fresh
 * createGson result into Retrofit's Gson converter, adds RxJava 3 call adapters and reuses the
 * application's shared OkHttp client.
 */
package app.di;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.BooleanAsIntAdapter;
import com.velnevio.mydefaultpname.network.IntAsBooleanAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkModule {

    /**
     * Each adapter is registered for both the boxed and the primitive type because Gson looks the
     * two up separately, so plain int and boolean fields are converted too.
     */
    public static Gson createGson() {
        BooleanAsIntAdapter booleanAsIntAdapter = new BooleanAsIntAdapter();
        IntAsBooleanAdapter intAsBooleanAdapter = new IntAsBooleanAdapter();
        return new GsonBuilder()
                .setExclusionStrategies(new DaoFieldExclusion())
                .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanAsIntAdapter)
                .registerTypeAdapter(Integer.class, intAsBooleanAdapter)
                .registerTypeAdapter(Integer.TYPE, intAsBooleanAdapter)
                .create();
    }

    /**
     * A new Gson is built on every call, and baseUrl is handed to Retrofit unchanged.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(NetworkModule.createGson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(EventScribeApplication.sharedHttpClient)
                .baseUrl(baseUrl)
                .build();
    }
}
