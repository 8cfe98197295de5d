/*
 * Builds the value selected by the integer kind fixed at construction, and returns it as Any, so
 * callers must cast to the type they expect. Kind 1 gives a pixel height and kinds 0 and 2 through
 * 11 give Unit. Kinds 12 to 28 build JSON adapters, UTC date formatters, caches, upload and retry
 * helpers, or providers that use the application context. Any other kind gives a LocaleFormatter.
 * Most branches build a new object on every invoke, so callers that need one shared instance must
 * keep the result. Branches that use AppContextHolder need the application context to be ready
 * when they run.
 */
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.work.a0_2
import cache.SizedCache
import com.velnevio.microscopy.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import filters.PredicateFilter
import formatters.LocaleFormatter
import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate
import io.getstream.chat.android.client.parser2.adapters.AttachmentDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DateAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamChannelDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamMemberDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamMessageDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamModerationDetailsDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamReactionDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamUserDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.ExactDateAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamChannelDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamMemberDataDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamMemberDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamMessageDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamReactionDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamUserDtoAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import predicates.QueryObjectPredicate
import providers.ClockProvider
import providers.FileStorage
import providers.ResourceProvider
import resolvers.DefaultAttachmentUrlResolver
import app.resources.AppContextHolder
import retry.ExponentialBackoffRetryPolicy
import sockets.SocketEventHandler
import uploads.FileUploadItemAdapterFactoriesProvider
import uploads.FileUploadItemAdapterFactory
import uploads.FileUploadPayloadDiffFilterFactory

class DependencyProvider(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // This case is checked before the 0..11 range, so kind 1 escapes the Unit branch. It
            // is three quarters of the heightPixels from a0_2.d(), truncated by toInt. For
            // example, 2000 gives 1500 and 1333 gives 999.75, which becomes 999.
            MAX_SUGGESTION_VIEW_HEIGHT ->
                (a0_2.d().heightPixels * 0.75).toInt()
            // Kinds that provide no value.
            in 0..11 -> Unit
            // A plain Moshi without the custom DTO or date adapters, which reads any JSON object
            // as a Map<String, Any>.
            STRING_MAP_ADAPTER ->
                Moshi.Builder()
                    .build()
                    .adapter<Map<String, Any>>(
                        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
                    )
            // The result is a Float equal to 1.5 times the value a0_2.e(1) returns.
            AUDIO_WAVE_ITEM_WIDTH -> a0_2.e(1) * 1.5f
            // Moshi tries adapters in the order they were added, so the Date and ExactDate
            // adapters registered here take precedence over later factories for those types.
            MOSHI ->
                Moshi.Builder()
                    .add(Date::class.java, DateAdapter())
                    .add(ExactDate::class.java, ExactDateAdapter())
                    .add(com.squareup.moshi.f_2(6))
                    .add(DownstreamMessageDtoAdapter)
                    .add(DownstreamModerationDetailsDtoAdapter)
                    .add(UpstreamMessageDtoAdapter)
                    .add(DownstreamChannelDtoAdapter)
                    .add(UpstreamChannelDtoAdapter)
                    .add(AttachmentDtoAdapter)
                    .add(DownstreamReactionDtoAdapter)
                    .add(UpstreamReactionDtoAdapter)
                    .add(DownstreamUserDtoAdapter)
                    .add(UpstreamUserDtoAdapter)
                    .add(DownstreamMemberDtoAdapter)
                    .add(UpstreamMemberDtoAdapter)
                    .add(UpstreamMemberDataDtoAdapter)
                    .add(io.getstream.chat.android.client.api2.a_2.a)
                    .build()
            // The child is sized to its content and centred inside a FrameLayout parent.
            VIEW_PARAMS -> FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER,
            )
            // Locale.US keeps the digits and field text fixed whatever the device locale is. The
            // UTC zone makes the literal 'Z' match the time that is written. Each call returns its
            // own SimpleDateFormat, and that class is not thread-safe when shared.
            DATE_FORMAT_WITH_MILLIS ->
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            // Same layout but without milliseconds. Parsing text that includes ".SSS" with this
            // format fails at the dot, so callers must pick the formatter that matches their
            // input.
            DATE_FORMAT_WITHOUT_MILLIS ->
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
            // A new SizedCache is built on every call with the argument 300, so entries are never
            // shared between two invokes.
            CACHE -> SizedCache(300)
            FILTER_OBJECT_PREDICATE -> PredicateFilter(QueryObjectPredicate(10))
            PAYLOAD_FILTER_FACTORY -> FileUploadPayloadDiffFilterFactory()
            EXPONENTIAL_BACKOFF_RETRY_POLICY -> ExponentialBackoffRetryPolicy()
            ADAPTER_FACTORIES_PROVIDERS ->
                FileUploadItemAdapterFactoriesProvider(listOf(FileUploadItemAdapterFactory(0)))
            // The application context is read first, then passed with AppContextHolder.config to
            // the resolver.
            ATTACHMENT_URL_RESOLVER -> {
                val context = AppContextHolder.appContext()
                DefaultAttachmentUrlResolver(AppContextHolder.config, context)
            }
            SOCKET_EVENT_HANDLER ->
                SocketEventHandler(io.getstream.chat.android.client.socket.g_2(29))
            FILE_STORAGE -> FileStorage(AppContextHolder.appContext())
            CLOCK_PROVIDER -> ClockProvider()
            // Passes the untitled-channel string resource along with the extra argument 2.
            DEFAULT_CHANNEL_NAME -> io.getstream.chat.android.ui.common.utils.a_2(
                AppContextHolder.appContext(),
                R.string.stream_ui_channel_list_untitled_channel,
                2,
            )
            RESOURCE_PROVIDER -> ResourceProvider(AppContextHolder.appContext())
            else -> LocaleFormatter(
                AppContextHolder.appContext(),
                Locale.getDefault(),
            )
        }
    }

    /**
     * Kind numbers must stay distinct from each other. They also must not fall in 0..11 unless
     * they are placed before that range check, as MAX_SUGGESTION_VIEW_HEIGHT is. Numbers above 28
     * reach the LocaleFormatter branch.
     */
    private companion object {
        const val MAX_SUGGESTION_VIEW_HEIGHT = 1
        const val STRING_MAP_ADAPTER = 12
        const val AUDIO_WAVE_ITEM_WIDTH = 13
        const val MOSHI = 14
        const val VIEW_PARAMS = 15
        const val DATE_FORMAT_WITH_MILLIS = 16
        const val DATE_FORMAT_WITHOUT_MILLIS = 17
        const val CACHE = 18
        const val FILTER_OBJECT_PREDICATE = 19
        const val PAYLOAD_FILTER_FACTORY = 20
        const val EXPONENTIAL_BACKOFF_RETRY_POLICY = 21
        const val ADAPTER_FACTORIES_PROVIDERS = 22
        const val ATTACHMENT_URL_RESOLVER = 23
        const val SOCKET_EVENT_HANDLER = 24
        const val FILE_STORAGE = 25
        const val CLOCK_PROVIDER = 26
        const val DEFAULT_CHANNEL_NAME = 27
        const val RESOURCE_PROVIDER = 28
    }
}
