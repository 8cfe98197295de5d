/*
 * Builds one chat-client component on each call, chosen by the integer system and assembled from
 * state held by the shared ChatModule rx. Many branches read other components through rx's .value
 * properties, such as transformerMapping, wrappedMapping, messageUserMapping, networkState and
 * socketFactory. So those properties must be readable when a branch that needs them runs; for
 * example, branch 13 wraps whatever rx.transformerMapping holds, and branch 6 builds a
 * TransformerMapping. Most branches construct a new object. Branches 10 and 11 and one path of
 * branch 1 instead return a value that already exists.
 */
package app.chat.modules

import android.net.ConnectivityManager
import apicalls.InterceptedApi
import apicalls.ScopedApi
import cdn.CdnClient
import connectivity.ConnectionWatcher
import converters.EventConverter
import io.getstream.chat.android.client.api.RetrofitCdnApi
import io.getstream.chat.android.client.api2.endpoint.ChannelApi
import io.getstream.chat.android.client.api2.endpoint.ConfigApi
import io.getstream.chat.android.client.api2.endpoint.DeviceApi
import io.getstream.chat.android.client.api2.endpoint.FileDownloadApi
import io.getstream.chat.android.client.api2.endpoint.GeneralApi
import io.getstream.chat.android.client.api2.endpoint.GuestApi
import io.getstream.chat.android.client.api2.endpoint.MessageApi
import io.getstream.chat.android.client.api2.endpoint.ModerationApi
import io.getstream.chat.android.client.api2.endpoint.OpenGraphApi
import io.getstream.chat.android.client.api2.endpoint.PollsApi
import io.getstream.chat.android.client.api2.endpoint.ThreadsApi
import io.getstream.chat.android.client.api2.endpoint.UserApi
import io.getstream.chat.android.client.api2.endpoint.VideoCallApi
import io.getstream.chat.android.client.q_2
import io.getstream.chat.android.client.socket.o0
import io.getstream.chat.android.models.ChannelTransformer
import io.getstream.chat.android.models.MessageTransformer
import io.getstream.chat.android.models.UserTransformer
import kotlin.jvm.functions.Function0
import mapping.MessageUserMapping
import mapping.TransformerMapping
import mapping.WrappedMapping
import netstatus.NetworkStatusSource
import okhttp3.h0_2

/**
 * system values 0 through 13 select a specific component; any other value builds an
 * EventConverter.
 */
class ChatComponentProvider(
    val rx: ChatModule,
    val system: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (system) {
        0  -> {
            // authProvider is a function on rx, so it is called afresh in every branch that needs
            // it.
            val provider = rx.authProvider()
            val parser = rx.chatParser
            o0(provider, parser)
        }
        1  -> {
            val handler = rx.notificationHandler
            val handlerConfig = rx.config.h
            // The a flag on config.h decides the result: when it is set, a new c_2 is built from
            // the handler, that config and the application; otherwise the shared f_2.a instance is
            // returned.
            if (handlerConfig.a) {
                io.getstream.chat.android.client.notifications.c_2(handler, handlerConfig, rx.application)
            } else {
                io.getstream.chat.android.client.notifications.f_2.a
            }
        }
        2  -> {
            val config = rx.config
            val transformerMapping = rx.transformerMapping.value as TransformerMapping
            val wrappedMapping = rx.wrappedMapping.value as WrappedMapping
            val messageUserMapping = rx.messageUserMapping.value as MessageUserMapping
            val customCdn = rx.customCdn
            // A custom CDN client set on rx takes precedence, and rx.defaultCdn is read only when
            // customCdn is null.
            val cdnClient = customCdn ?: rx.defaultCdn.value as CdnClient
            // Each of the 13 endpoint interfaces gets its own Retrofit instance built from
            // config.b, the config, a fresh authProvider() result and that interface's
            // ChatModule.isSpecialApi flag.
            val userApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(UserApi::class.java)).create(UserApi::class.java)
            val guestApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(GuestApi::class.java)).create(GuestApi::class.java)
            val messageApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(MessageApi::class.java)).create(MessageApi::class.java)
            val channelApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(ChannelApi::class.java)).create(ChannelApi::class.java)
            val deviceApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(DeviceApi::class.java)).create(DeviceApi::class.java)
            val moderationApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(ModerationApi::class.java)).create(ModerationApi::class.java)
            val generalApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(GeneralApi::class.java)).create(GeneralApi::class.java)
            val configApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(ConfigApi::class.java)).create(ConfigApi::class.java)
            val videoCallApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(VideoCallApi::class.java)).create(VideoCallApi::class.java)
            val fileDownloadApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(FileDownloadApi::class.java)).create(FileDownloadApi::class.java)
            val openGraphApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(OpenGraphApi::class.java)).create(OpenGraphApi::class.java)
            val threadsApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(ThreadsApi::class.java)).create(ThreadsApi::class.java)
            val pollsApi = rx.buildRetrofit(config.b, config, rx.authProvider(), ChatModule.isSpecialApi(PollsApi::class.java)).create(PollsApi::class.java)
            val scope = rx.clientScope
            val cdnSettings = rx.cdnSettings
            // clientScope is passed in both of the last two positions.
            val api2 = io.getstream.chat.android.client.api2.f_2(
                transformerMapping, wrappedMapping, messageUserMapping, cdnClient, cdnSettings,
                userApi, guestApi, messageApi, channelApi, deviceApi, moderationApi,
                generalApi, configApi, videoCallApi, fileDownloadApi, openGraphApi, threadsApi,
                pollsApi, scope, scope
            )
            // The API is layered from the inside out: api2 goes into ScopedApi with the scope,
            // then into InterceptedApi with a ConfigCallback of mode 0, and finally into a_2 with
            // the scope; only the outermost object is returned.
            val scopedApi = ScopedApi(scope, api2)
            val callback = ConfigCallback(config, 0)
            val interceptedApi = InterceptedApi(scopedApi, callback)
            io.getstream.chat.android.client.api.internal.a_2(scope, interceptedApi)
        }
        3  -> {
            val config = rx.config
            val socketFactory = rx.socketFactory.value as o0
            val lifecycleObserver = rx.lifecycleObserver.value as q_2
            val networkState = rx.networkState.value as io.getstream.chat.android.client.network.b_2
            val scope = rx.clientScope
            val settings = rx.socketSettings
            val parser = rx.chatParser
            // The socket takes config.a and config.d together with the shared parser, the socket
            // factory, the lifecycle observer and the network state read from rx.
            io.getstream.chat.android.client.socket.d_2(
                config.a, config.d, parser, socketFactory, scope, lifecycleObserver, networkState, settings
            )
        }
        4  -> {
            val config = rx.config
            // This CDN endpoint is built from config.c, unlike the endpoint APIs of branch 2,
            // which use config.b.
            val api: RetrofitCdnApi = rx.buildRetrofit(
                config.c, config, rx.authProvider(),
                ChatModule.isSpecialApi(RetrofitCdnApi::class.java)
            ).create(RetrofitCdnApi::class.java)
            CdnClient(api)
        }
        5  -> q_2(rx.clientScope, rx.lifecycleSource)
        6  -> {
            val provider = rx.lazyProvider
            val transformers = rx.transformers
            // Reads transformers.f, e and j and casts them to the channel, message and user
            // transformer types; branch 12 reads c and h_2 instead. A field of the wrong type
            // throws ClassCastException here.
            TransformerMapping(
                provider,
                transformers.f as ChannelTransformer,
                transformers.e as MessageTransformer,
                transformers.j as UserTransformer
            )
        }
        7  -> {
            val scope = rx.clientScope
            // "connectivity" is the Android system-service name for ConnectivityManager.
            val manager = rx.application.getSystemService("connectivity") as ConnectivityManager
            io.getstream.chat.android.client.network.b_2(scope, manager)
        }
        // Branches 8 and 9 both wrap the network state held by rx, and branch 9 also needs the
        // socket factory and the config.
        8  -> NetworkStatusSource(rx.networkState.value as io.getstream.chat.android.client.network.b_2)
        9  -> ConnectionWatcher(
            rx.networkState.value as io.getstream.chat.android.client.network.b_2,
            rx.socketFactory.value as o0,
            rx.config
        )
        // Returns a snapshot of the current user id, or null, rather than the flow itself.
        10 -> rx.clientScope.userState().userIdFlow.value as String?
        11 -> {
            val httpClient = rx.httpClient
            // Falls back to a new h0_2 only when rx.httpClient is null.
            httpClient ?: h0_2()
        }
        12 -> {
            val transformers = rx.transformers
            MessageUserMapping(
                transformers.c as MessageTransformer,
                transformers.h_2 as UserTransformer
            )
        }
        13 -> WrappedMapping(rx.transformerMapping.value as TransformerMapping)
        else -> EventConverter(
            rx.wrappedMapping.value as WrappedMapping,
            rx.messageUserMapping.value as MessageUserMapping
        )
    }
}
