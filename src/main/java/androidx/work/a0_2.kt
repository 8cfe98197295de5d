/*
 * Gathers unrelated helpers as static functions on an abstract base whose one instance method
 * enqueues a single request as unique work. Two helpers build UI appearance objects from XML
 * attributes: each read falls back to a library resource or a constant, and every value is passed
 * to a constructor by position. Others convert dp to pixels with the system display density, parse
 * and darken colour strings, and choose edge-effect calls by API level. The rest find an OpenType
 * font's metadata table, merge subtitle cue styles, rethrow collected or fatal errors, and pick a
 * data-access object for a DataType. No state is shared between them except the system resources
 * and singletons they read.
 */
package androidx.work

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.ImageView

import coil.size.Scale

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.bitly.BitlyDao
import com.velnevio.mydefaultpname.bitly.BitlyData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.home.HomeScreenGridDao
import com.velnevio.mydefaultpname.home.HomeScreenWidget
import com.velnevio.mydefaultpname.presentations.PresentationDao
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleLoader
import com.velnevio.mydefaultpname.presenters.PresenterDao
import com.velnevio.mydefaultpname.presenters.PresenterDao as PresenterListDao
import com.velnevio.mydefaultpname.sessions.SessionDao
import com.velnevio.mydefaultpname.utils.DataType

import achievements.AchievementRepository
import app.dialogs.AttendeeDataLoader
import avatar.AvatarAppearance
import bookmarks.BookmarkStore
import app.booth.ui.BoothRepository
import channellist.ChannelListAppearance
import compat.ContextColors
import components.ComponentDefinition
import components.ComponentDependency
import components.ConstantFactory
import database.DatabaseHelper
import app.sync.queue.OrmDataStore
import dimens.getDimensionPixels
import drawables.DrawableResources
import edgeeffects.EdgeEffectApi31
import edgeeffects.EdgeEffectPull
import extraction.ContextValueExtractor
import app.ui.support.ChannelListHolder
import metadata.MetadataTable
import payload.ComponentPayload
import push.PushDeviceInfo
import push.PushTokenProvider
import rescompat.ResourceFloats
import sizing.PixelDimension
import text.StringUtils
import app.resources.ResourceIds
import subtitles.CueStyle
import tint.DrawableTint
import tracing.TraceConfig
import tracing.TraceStorage
import transformers.StyleTransformers
import whoswho.WhoDataHelper
import workimpl.UniqueWorkContinuation
import workimpl.WorkScheduler

import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.PushProvider
import io.getstream.chat.android.ui.font.TextStyle
import io.getstream.chat.android.ui.widgets.avatar.AvatarShape
import io.getstream.chat.android.ui.widgets.avatar.OnlineIndicatorPosition

import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections

import kotlin.math.roundToInt

import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException

/**
 * Subclasses must also be WorkScheduler instances, because g casts this to WorkScheduler;
 * PixelDimension is checked against this type in w.
 */
abstract class a0_2 {
    // Enqueues a single request under a unique name on the concrete scheduler.
    open fun g(
        uniqueWorkName: String, existingWorkPolicy:
        ExistingWorkPolicy, request: t_2
    ) {
        // UniqueWorkContinuation takes a list, so the single request is wrapped in an immutable
        // one-element list.
        val requests = Collections.singletonList(request)
        // Throws ClassCastException if the concrete subclass is not a WorkScheduler.
        val scheduler = this as WorkScheduler
        // The policy decides what happens when work already exists under the same unique name;
        // nothing runs until enqueue() is called.
        UniqueWorkContinuation(scheduler, uniqueWorkName, existingWorkPolicy, requests).enqueue()
    }

    companion object {
        /**
         * Builds an AvatarAppearance from the attributes in attrs, read against
         * ResourceIds.attrIdsFourth with no default style, so any attribute missing from attrs
         * takes the fallback given in code. The finished object goes through the global avatar
         * style transformer before it is returned.
         */
        @JvmStatic
        fun m(
            context: Context,
            attrs: AttributeSet?
        ): AvatarAppearance {
            // The integer arguments to the typed-array getters below are positions in
            // ResourceIds.attrIdsFourth, not resource ids, so they must stay in step with that
            // array's order.
            val typedArray =
                context.obtainStyledAttributes(attrs, ResourceIds.attrIdsFourth, 0, 0)

            val avatarBorderWidth = typedArray.getDimensionPixelSize(
                2,
                context.getDimensionPixels(R.dimen.stream_ui_avatar_border_width),
            )
            val avatarBorderColor = typedArray.getColor(
                0,
                ContextColors.getColor(context, R.color.stream_ui_black),
            )
            val typeface = Typeface.DEFAULT

            val avatarInitialsTextSize = typedArray.getDimensionPixelSize(
                11,
                context.getDimensionPixels(R.dimen.stream_ui_avatar_initials),
            )
            val avatarInitialsTextColor = typedArray.getColor(
                8,
                ContextColors.getColor(context, R.color.stream_ui_white),
            )
            // Null when the attribute is not set; TextStyle receives it unchanged.
            val avatarInitialsText: String? = typedArray.getString(
                10,
            )
            // -1 means no font resource was given.
            val avatarInitialsFontAssets = typedArray.getResourceId(
                9,
                -1,
            )
            val avatarInitialsFontStyle = typedArray.getInt(
                12,
                Typeface.BOLD,
            )
            // Arguments are positional: font resource, text, style flags, size in pixels, colour,
            // an empty string, Int.MAX_VALUE, then the shared default typeface.
            val avatarInitialsTextStyle = TextStyle(
                avatarInitialsFontAssets,
                avatarInitialsText,
                avatarInitialsFontStyle,
                avatarInitialsTextSize,
                avatarInitialsTextColor,
                "",
                Int.MAX_VALUE,
                typeface,
            )

            val needGroupInitialsSize = typedArray.getDimensionPixelSize(
                16,
                context.getDimensionPixels(R.dimen.stream_ui_group_avatar_initials),
            )
            val needGroupInitialsColor = typedArray.getColor(
                13,
                ContextColors.getColor(context, R.color.stream_ui_white),
            )
            val needGroupInitialsText: String? = typedArray.getString(
                15,
            )
            val needGroupInitialsFontAssets = typedArray.getResourceId(
                14,
                -1,
            )
            val needGroupInitialsFontStyle = typedArray.getInt(
                17,
                Typeface.BOLD,
            )
            val needGroupInitialsStyle = TextStyle(
                needGroupInitialsFontAssets,
                needGroupInitialsText,
                needGroupInitialsFontStyle,
                needGroupInitialsSize,
                needGroupInitialsColor,
                "",
                Int.MAX_VALUE,
                typeface,
            )

            val needOnlineIndicator = typedArray.getBoolean(
                5,
                false,
            )
            // -1 marks an unset enum attribute; a non-negative value is used directly as the
            // ordinal into OnlineIndicatorPosition.values(). For example, 0 selects the first
            // declared constant.
            val onlineIndicatorPositionIndex = typedArray.getInt(6, -1)
            val onlineIndicatorPosition =
                if (onlineIndicatorPositionIndex >= 0) {
                    OnlineIndicatorPosition.values()[onlineIndicatorPositionIndex]
                } else {
                    OnlineIndicatorPosition.TOP_END
                }
            val onlineIndicatorColor =
                typedArray.getColor(4, Color.GREEN)
            val onlineIndicatorBorderColor =
                typedArray.getColor(
                    3,
                    ContextColors.getColor(context, R.color.stream_ui_white),
                )
            // Same ordinal scheme as the indicator position: unset gives CIRCLE, and otherwise the
            // value picks the AvatarShape constant in declaration order.
            val avatarBoxShapeIndex = typedArray.getInt(7, -1)
            val avatarBoxShape =
                if (avatarBoxShapeIndex >= 0) {
                    AvatarShape.values()[avatarBoxShapeIndex]
                } else {
                    AvatarShape.CIRCLE
                }
            // Defaults to 4 dp in pixels through e, so with a system density of 2.0 the fallback
            // radius is 8.0.
            val avatarBoxCornerRadius = typedArray.getDimensionPixelSize(
                1,
                e(4),
            ).toFloat()
            // Constructor arguments are positional, so their order must match AvatarAppearance's
            // parameter list exactly.
            val avatarStyle = AvatarAppearance(
                avatarBorderWidth,
                avatarBorderColor,
                avatarInitialsTextStyle,
                needGroupInitialsStyle,
                needOnlineIndicator,
                onlineIndicatorPosition,
                onlineIndicatorColor,
                onlineIndicatorBorderColor,
                avatarBoxShape,
                avatarBoxCornerRadius,
            )
            // The transformer may substitute another object; the cast fails if it returns
            // something other than an AvatarAppearance.
            return StyleTransformers.avatarStyleTransformer.transform(avatarStyle) as AvatarAppearance
        }

        /**
         * Builds a ChannelListAppearance. Attributes resolve through attrs, then the theme's
         * streamUiChannelListViewStyle, then the StreamUi_ChannelListView style, and only after
         * all of those through the fallbacks written here. Indices refer to positions in
         * ResourceIds.attrIdsSeventh.
         */
        @JvmStatic
        fun n(
            context: Context,
            attrs: AttributeSet?
        ): ChannelListAppearance {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    ResourceIds.attrIdsSeventh,
                    R.attr.streamUiChannelListViewStyle,
                    R.style.StreamUi_ChannelListView,
                )

            // getDrawable returns null when no layer supplies the attribute; only then is the
            // fallback call made with the bundled drawable id.
            val channelOptionsIcon = typedArray.getDrawable(
                9,
            ) ?: kotlin.collections.a_2.b(context, "<this>", context, R.drawable.stream_ui_ic_more)
            val channelDeleteIcon = typedArray.getDrawable(
                3,
            ) ?: kotlin.collections.a_2.b(context, "<this>", context, R.drawable.stream_ui_ic_delete)

            val swipeListenerEnabled =
                typedArray.getBoolean(
                    8,
                    false,
                )
            val isMoreOptionsEnabled = typedArray.getBoolean(
                2,
                true,
            )

            val optionsViewsEnabled = typedArray.getBoolean(
                40,
                true,
            )
            val latestMessageDateEnabled =
                typedArray.getBoolean(
                    38,
                    true,
                )

            val channelItemBackgroundColor = typedArray.getColor(
                5,
                ContextColors.getColor(context, R.color.stream_ui_white),
            )
            val channelItemBackgroundColorAlt =
                typedArray.getColor(
                    0,
                    ContextColors.getColor(context, R.color.stream_ui_white_smoke),
                )
            val typeface = Typeface.DEFAULT

            val channelItemTitleTextSize =
                typedArray.getDimensionPixelSize(
                    14,
                    context.getDimensionPixels(R.dimen.stream_ui_channel_item_title),
                )
            val channelItemTitleTextColor = typedArray.getColor(
                12,
                ContextColors.getColor(context, R.color.stream_ui_text_color_primary),
            )
            val channelItemTitleText: String? = typedArray.getString(
                10,
            )
            val channelItemTitleFontAssets = typedArray.getResourceId(
                13,
                -1,
            )
            val channelItemTitleFontStyle = typedArray.getInt(
                15,
                Typeface.BOLD,
            )
            val channelItemTitleTextStyle =
                TextStyle(
                    channelItemTitleFontAssets,
                    channelItemTitleText,
                    channelItemTitleFontStyle,
                    channelItemTitleTextSize,
                    channelItemTitleTextColor,
                    "",
                    Int.MAX_VALUE,
                    typeface,
                )

            val channelItemMessageTextSize = typedArray.getDimensionPixelSize(
                33,
                context.getDimensionPixels(R.dimen.stream_ui_channel_item_message),
            )
            val channelItemMessageTextColor = typedArray.getColor(
                31,
                ContextColors.getColor(context, R.color.stream_ui_text_color_secondary),
            )
            val channelItemMessageText: String? = typedArray.getString(
                30,
            )
            val channelItemMessageFontAssets = typedArray.getResourceId(
                32,
                -1,
            )
            val channelItemMessageFontStyle = typedArray.getInt(
                34,
                Typeface.NORMAL,
            )
            val channelItemMessageTextStyle =
                TextStyle(
                    channelItemMessageFontAssets,
                    channelItemMessageText,
                    channelItemMessageFontStyle,
                    channelItemMessageTextSize,
                    channelItemMessageTextColor,
                    "",
                    Int.MAX_VALUE,
                    typeface,
                )

            val channelItemMessageDateTextSize = typedArray.getDimensionPixelSize(
                28,
                context.getDimensionPixels(R.dimen.stream_ui_channel_item_message_date),
            )
            val channelItemMessageDateTextColor = typedArray.getColor(
                26,
                ContextColors.getColor(context, R.color.stream_ui_text_color_secondary),
            )
            val channelItemMessageDateText: String? =
                typedArray.getString(
                    25,
                )
            val channelItemMessageDateFontAssets = typedArray.getResourceId(
                27,
                -1,
            )
            val channelItemMessageDateFontStyle = typedArray.getInt(
                29,
                Typeface.NORMAL,
            )
            val channelItemMessageDateTextStyle =
                TextStyle(
                    channelItemMessageDateFontAssets,
                    channelItemMessageDateText,
                    channelItemMessageDateFontStyle,
                    channelItemMessageDateTextSize,
                    channelItemMessageDateTextColor,
                    "",
                    Int.MAX_VALUE,
                    typeface,
                )

            val channelItemOnlineIndicatorEnabled =
                typedArray.getBoolean(
                    39,
                    true,
                )

            val channelItemCheckImageSingle =
                typedArray.getDrawable(24)
                    ?: kotlin.collections.a_2.b(
                        context,
                        "<this>",
                        context,
                        R.drawable.stream_ui_ic_check_single,
                    )
            val channelItemCheckImageDouble =
                typedArray.getDrawable(23)
                    ?: kotlin.collections.a_2.b(
                        context,
                        "<this>",
                        context,
                        R.drawable.stream_ui_ic_check_double,
                    )

            // The clock icon is resolved differently from the other icons. The !! throws a
            // NullPointerException if the bundled clock drawable cannot be loaded either.
            val channelItemClockImage = com.bumptech.glide.e_2.t(22, context, typedArray)
                ?: DrawableResources.getDrawable(context, R.drawable.stream_ui_ic_clock)!!
            val channelItemInviteBadgeColor = typedArray.getColor(
                21,
                ContextColors.getColor(context, R.color.stream_ui_white_snow),
            )

            val channelItemInviteBadgeTextSize = typedArray.getDimensionPixelSize(
                45,
                context.getDimensionPixels(
                    R.dimen.stream_ui_text_small,
                ),
            )
            val channelItemInviteBadgeTextColor =
                typedArray.getColor(
                    43,
                    ContextColors.getColor(context, R.color.stream_ui_literal_white),
                )
            val channelItemInviteBadgeText: String? =
                typedArray.getString(
                    42,
                )
            val channelItemInviteBadgeFontAssets = typedArray.getResourceId(
                44,
                -1,
            )
            val channelItemInviteBadgeFontStyle =
                typedArray.getInt(
                    46,
                    Typeface.NORMAL,
                )
            val channelItemInviteBadgeTextStyle =
                TextStyle(
                    channelItemInviteBadgeFontAssets,
                    channelItemInviteBadgeText,
                    channelItemInviteBadgeFontStyle,
                    channelItemInviteBadgeTextSize,
                    channelItemInviteBadgeTextColor,
                    "",
                    Int.MAX_VALUE,
                    typeface,
                )
            val channelItemUnreadBadgeColor =
                typedArray.getColor(
                    41,
                    ContextColors.getColor(context, R.color.stream_ui_accent_red),
                )
            val channelItemMutedIcon =
                typedArray.getDrawable(37)
                    ?: kotlin.collections.a_2.b(
                        context,
                        "<this>",
                        context,
                        R.drawable.stream_ui_ic_mute_black,
                    )
            val channelListDivider = typedArray.getDrawable(
                18,
            ) ?: kotlin.collections.a_2.b(context, "<this>", context, R.drawable.stream_ui_divider)

            // Layout resource ids for the loading, empty and loading-more views, each defaulting
            // to a bundled layout.
            val channelLoadingView =
                typedArray.getResourceId(
                    36,
                    R.layout.stream_ui_default_loading_view,
                )
            val channelEmptyStateView =
                typedArray.getResourceId(
                    20,
                    R.layout.stream_ui_channel_list_empty_state_view,
                )
            val channelListLoadingMoreView =
                typedArray.getResourceId(
                    35,
                    R.layout.stream_ui_channel_list_loading_more_view,
                )

            val cellStyle = com.bumptech.glide.e_2.l(typedArray, 19)

            val itemHeight = typedArray.getDimensionPixelSize(
                4,
                context.getDimensionPixels(R.dimen.stream_ui_channel_list_item_height),
            )
            val itemMarginStart =
                typedArray.getDimensionPixelSize(
                    7,
                    context.getDimensionPixels(R.dimen.stream_ui_channel_list_item_margin_start),
                )
            val itemMarginEnd =
                typedArray.getDimensionPixelSize(
                    6,
                    context.getDimensionPixels(R.dimen.stream_ui_channel_list_item_margin_end),
                )
            val verticalTextContainerMarginStart =
                typedArray.getDimensionPixelSize(
                    11,
                    context.getDimensionPixels(R.dimen.stream_ui_channel_list_item_title_margin_start),
                )
            val spacerHeight =
                typedArray.getDimensionPixelSize(
                    16,
                    context.getDimensionPixels(R.dimen.stream_ui_channel_list_item_vertical_spacer_height),
                )
            // The fallback spacer position is a float stored as a dimen resource, so it is read
            // through ResourceFloats rather than getDimension.
            val spacerPosition =
                typedArray.getFloat(
                    17,
                    ResourceFloats.getFloat(
                        context.resources,
                        R.dimen.stream_ui_channel_list_item_vertical_spacer_position,
                    ),
                )

            // The order of arguments differs from the order of reads above: cellStyle comes before
            // the online-indicator and latest-date flags. Any change must follow
            // ChannelListAppearance's parameter list, not the read order.
            return ChannelListAppearance(
                channelOptionsIcon,
                channelDeleteIcon,
                swipeListenerEnabled,
                isMoreOptionsEnabled,
                optionsViewsEnabled,
                channelItemBackgroundColor,
                channelItemBackgroundColorAlt,
                channelItemTitleTextStyle,
                channelItemMessageTextStyle,
                channelItemMessageDateTextStyle,
                channelItemCheckImageSingle,
                channelItemCheckImageDouble,
                channelItemClockImage,
                channelItemInviteBadgeColor,
                channelItemInviteBadgeTextStyle,
                channelItemUnreadBadgeColor,
                channelItemMutedIcon,
                channelListDivider,
                channelLoadingView,
                channelEmptyStateView,
                channelListLoadingMoreView,
                cellStyle,
                channelItemOnlineIndicatorEnabled,
                latestMessageDateEnabled,
                itemHeight,
                itemMarginStart,
                itemMarginEnd,
                verticalTextContainerMarginStart,
                spacerHeight,
                spacerPosition,
            )
        }

        /**
         * Returns a new TraceConfig on each call, with the sampling rate set to 0.
         */
        @JvmStatic
        fun a(): TraceConfig {
            val storage = TraceStorage.instance
            val config = TraceConfig()
            config.traceSamplingRate = 0
            return config
        }

        /**
         * Builds a type-1 component definition for ComponentPayload. Its factory is a
         * ConstantFactory around one payload made from the two arguments, so every resolution
         * through this definition is given that same payload instance.
         */
        @JvmStatic
        fun b(
            traceId: String?,
            adTag: String?
        ): ComponentDefinition {
            val payload = ComponentPayload(traceId, adTag)
            // The builder is keyed on ComponentPayload's class. build() produces the definition
            // after the type and factory are set.
            val builder = ComponentDefinition.builder(ComponentPayload::class.java)
            builder.type = 1
            builder.factory = ConstantFactory(payload)
            return builder.build()
        }

        // Darkens each colour channel of a "#RRGGBB" or "#AARRGGBB" string by 15, keeping the alpha.
        @JvmStatic
        fun c(color: String): String {
            // For "#AARRGGBB" the long holds all four bytes, and toInt keeps all 32 bits. The
            // shifts below then still pick out red, green and blue from the low three bytes.
            val rgb = color.substring(1).toLong(16).toInt()
            // The alpha comes from the first two hex digits only for the 9-character form. The
            // 7-character form is treated as fully opaque.
            val alpha = if (color.length == 9) color.substring(1, 3).toLong(16).toInt() else 255
            var red = rgb shr 16 and 0xff
            var green = rgb shr 8 and 0xff
            var blue = rgb and 0xff
            // Each channel drops by 15 and is clamped at 0; a channel of 15 or less becomes 0. For
            // example, "#336699" becomes 0x24, 0x57 and 0x8a.
            red = if (red > 15) red - 15 else 0
            green = if (green > 15) green - 15 else 0
            blue = if (blue > 15) blue - 15 else 0
            // The output is always eight lower-case hex digits with alpha first, so "#336699"
            // returns "#ff24578a" even though the input had no alpha.
            return String.format("#%02x%02x%02x%02x", alpha, red, green, blue)
        }

        /**
         * Uses the system resources, not an activity's, so the density ignores any per-context
         * configuration override.
         */
        @JvmStatic
        fun d(): DisplayMetrics {
            return Resources.getSystem().displayMetrics
        }

        /**
         * Rounds the float from f to the nearest whole pixel. At density 1.5, e(3) gives 4.5 and
         * rounds to 5.
         */
        @JvmStatic
        fun e(dp: Int): Int {
            return f(dp).roundToInt()
        }

        /**
         * Multiplies by the system display density, so f(4) at density 2.75 returns 11.0.
         */
        @JvmStatic
        fun f(dp: Int): Float {
            return dp * d().density
        }

        // Looks for the id inside each direct child of a ViewGroup.
        @JvmStatic
        fun h(id: Int, view: View?): View? {
            // A non-ViewGroup or null view gives null. The group itself is never matched against
            // id; only its children and their descendants are searched.
            if (view !is ViewGroup) {
                return null
            }
            val childCount = view.childCount
            for (index in 0 until childCount) {
                // findViewById on a child checks the child and its own subtree, so the first child
                // in index order that contains a match wins.
                val found = view.getChildAt(index).findViewById<View>(id)
                if (found != null) {
                    return found
                }
            }
            return null
        }

        /**
         * Builds a type-1 definition for ComponentPayload that declares a required Context
         * dependency, so the container must provide a Context before the factory can run.
         */
        @JvmStatic
        fun i(name: String?, packageInfoProvider: ContextValueExtractor?): ComponentDefinition {
            val builder = ComponentDefinition.builder(ComponentPayload::class.java)
            builder.type = 1
            builder.add(ComponentDependency.required(Context::class.java))
            // The factory receives the literal 27 together with the caller's name and provider,
            // unchanged.
            builder.factory = ChannelListHolder(27, name, packageInfoProvider)
            return builder.build()
        }

        /**
         * Creates a new data-access object for the requested DataType on each call, always bound
         * to the application singleton. Only the session, presenter, presentation, who's-who and
         * poster-presenter-schedule branches receive settingsCache. Any DataType not listed throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun j(dataType: DataType, settingsCache: Conference?): androidx.media3.common.f_2 {
            val app = EventScribeApplication.instance

            when (dataType) {
                // Each OrmDataStore branch passes its own integer code. Adding a DataType means
                // adding a branch, because the else branch throws.
                DataType.MESSAGE -> return OrmDataStore(app as Context, 0)
                DataType.REPORTING -> return OrmDataStore(app as Context, 1)
                DataType.ACCOUNT_DETAILS -> return OrmDataStore(app as Context, 3)
                DataType.CONFIG -> return OrmDataStore(app as Context, 5)
                DataType.SCHEDULE -> return OrmDataStore(app as Context, 12)
                DataType.EXPO_SCHEDULE -> return OrmDataStore(app, 14)
                DataType.SPONSOR -> return OrmDataStore(app as Context, 15)
                DataType.NEWS -> return OrmDataStore(app as Context, 16)
                DataType.SURVEY -> return OrmDataStore(app as Context, 17)
                DataType.EXHIBITOR_NOTES -> return OrmDataStore(app as Context, 18)
                DataType.PAGE -> return OrmDataStore(app, 19)
                DataType.QUESTION -> return OrmDataStore(app as Context, 20)
                DataType.BOOTH_SPEAKER -> return OrmDataStore(app as Context, 22)
                DataType.QUESTION_RESPONSE -> return OrmDataStore(app, 23)
                DataType.TASK -> return OrmDataStore(app as Context, 27)
                DataType.PHOTO -> return OrmDataStore(app as Context, 28)
                DataType.ATTENDEE -> return AttendeeDataLoader(app)
                DataType.BOOTH -> return BoothRepository(app)
                DataType.SESSION -> return SessionDao(app, settingsCache, 0)
                // PresenterListDao is an import alias of PresenterDao, so this branch and the
                // PRESENTER branch build the same class.
                DataType.POSTER_PRESENTER -> return PresenterDao(app, settingsCache)
                DataType.PRESENTATION -> return PresentationDao(app, settingsCache)
                DataType.MAP -> return BookmarkStore(app as ContextWrapper)
                DataType.COORDS -> return BookmarkStore(app)
                DataType.TIME_SAVER -> return OrmDataStore(app)
                DataType.SLIDE -> return BookmarkStore(app, 9)
                DataType.TRACK -> return BookmarkStore(app, 7)
                DataType.LEAD_DAO -> return BookmarkStore(app, 4)
                DataType.TEAM_MEMBER -> return BookmarkStore(app, 1)
                DataType.APP_USER -> return AppUserDao(app)
                DataType.PRESENTER -> return PresenterListDao(app, settingsCache)
                DataType.WHOS_WHO -> return WhoDataHelper(app, settingsCache)
                DataType.POSTER_PRESENTER_SCHEDULE -> return PosterPresenterScheduleLoader(
                    app,
                    settingsCache
                )

                DataType.HOME_SCREEN_GRID -> return HomeScreenGridDao(app)
                // The widget store's dao is replaced after construction with one that
                // DatabaseHelper looks up for HomeScreenWidget.
                DataType.HOME_SCREEN_WIDGET -> {
                    val widgetStore = OrmDataStore(app, 8, 0.toShort())
                    widgetStore.dao = DatabaseHelper.getInstance(app).daoFor(HomeScreenWidget::class.java)
                    return widgetStore
                }

                DataType.POSTER -> return OrmDataStore(app as Context, 10)
                DataType.COURSE -> return BookmarkStore(app, 3)
                DataType.BITLY -> {
                    val bitlyDao = BitlyDao(app, 6)
                    bitlyDao.dao = null
                    // Casting the helper to DatabaseHelper throws ClassCastException if BitlyDao
                    // holds another kind of helper; the looked-up dao replaces the one just
                    // cleared.
                    bitlyDao.dao = (bitlyDao.helper as DatabaseHelper).daoFor(BitlyData::class.java)
                    return bitlyDao
                }

                DataType.ACHIEVEMENT -> return AchievementRepository(app)

                else -> throw IllegalArgumentException("Illegal Dao Type: $dataType")
            }
        }

        /**
         * Only API 31 and later track how far an edge effect has been stretched. On earlier
         * versions this reports 0, as if no stretch were showing.
         */
        @JvmStatic
        fun k(edgeEffect: EdgeEffect?): Float {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                EdgeEffectApi31.getDistance(edgeEffect)
            } else {
                0f
            }
        }

        /**
         * Bitmap.Config.HARDWARE exists only from API 26, so the version check comes first and
         * older devices always get false.
         */
        @JvmStatic
        fun o(config: Bitmap.Config?): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
        }

        /**
         * Returns how much of deltaDistance the edge effect consumed. API 31 and later report the
         * real amount from onPullDistance.
         */
        @JvmStatic
        fun p(edgeEffect: EdgeEffect?, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            }
            // Older versions cannot report consumption, so the pull is applied and the full
            // deltaDistance is returned as consumed.
            EdgeEffectPull.onPull(edgeEffect, deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Turns a colour string into an ARGB int. Null or valueless input, as judged by
         * StringUtils.hasValue, and strings Color.parseColor rejects both give default; for
         * example, "#ff0000" gives 0xFFFF0000 and "#12" falls back.
         */
        @JvmStatic
        fun l(default: Int, color: String?): Int {
            return if (StringUtils.hasValue(color)) {
                try {
                    Color.parseColor(color)
                } catch (e: IllegalArgumentException) {
                    default
                }
            } else {
                default
            }
        }

        // Finds the metadata table through the font's table directory.
        @JvmStatic
        @Throws(IOException::class)
        fun q(mappedByteBuffer: MappedByteBuffer): MetadataTable {
            // Works on a duplicate so the caller's buffer position and byte order are left
            // unchanged. OpenType headers are big-endian.
            val buffer = mappedByteBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            (buffer as Buffer).position(buffer.position() + 4)

            // The four bytes skipped just before this hold the font's version tag; the table count
            // is read as an unsigned 16-bit value.
            val tableCount = buffer.short.toInt() and 65535
            // More than 100 table records is treated as unreadable. This check also bounds the
            // loop below.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            (buffer as Buffer).position(buffer.position() + 6)

            // -1 marks that no metadata table record was found. Real offsets are unsigned 32-bit
            // values and therefore never negative.
            var offset: Long = -1
            var i = 0
            while (true) {
                if (i >= tableCount) {
                    break
                }

                // Each table record is 16 bytes: tag, a skipped checksum, the table's offset, and
                // a skipped length.
                val type = buffer.int
                (buffer as Buffer).position(buffer.position() + 4)
                // Masking keeps offsets above 2^31 positive instead of sign-extending them.
                val value = buffer.int.toLong() and 0xFFFFFFFFL
                (buffer as Buffer).position(buffer.position() + 4)

                // 0x6D657461, the "meta" table tag
                if (1835365473 == type) {
                    offset = value
                    break
                }

                i++
            }

            if (offset == -1L) {
                throw IOException("Cannot read metadata.")
            }

            // Adding offset minus the current position lands exactly on the table's offset counted
            // from the start of the buffer.
            val skip = (offset - buffer.position()).toInt()
            (buffer as Buffer).position(buffer.position() + skip)
            (buffer as Buffer).position(buffer.position() + 12)

            // The 12 bytes skipped before this are the metadata header fields ahead of the
            // data-map count, read here as unsigned.
            val tagCount = buffer.int.toLong() and 0xFFFFFFFFL
            for (i in 0 until tagCount) {
                // Each data map holds a tag, an offset relative to the metadata table's start, and
                // a length, which is read and discarded.
                val tag = buffer.int
                val value = buffer.int.toLong() and 0xFFFFFFFFL
                buffer.int

                // 0x456D6A69 and 0x656D6A69, the two accepted data tags
                if (1164798569 == tag || 1701669481 == tag) {
                    (buffer as Buffer).position((offset + value).toInt())
                    // Once positioned on the data, everything is read little-endian. The first int
                    // is the offset from here to the root table.
                    val table = MetadataTable()
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = buffer.getInt(buffer.position())
                    // For example, with the data at position P and a root offset of 12, the table
                    // starts at P + 12.
                    val tablePosition = buffer.position() + rootOffset
                    table.buffer = buffer
                    table.position = tablePosition
                    // The int at the table's start is subtracted to reach its vtable. If that int
                    // is 8, the vtable starts at P + 4.
                    table.vtableStart = tablePosition - buffer.getInt(tablePosition)
                    // The first short of the vtable gives the vtable's size.
                    table.vtableSize = (table.buffer as ByteBuffer).getShort(table.vtableStart).toInt()
                    return table
                }
            }

            // Reached when no data map has an accepted tag. Too few bytes at any step would
            // already have thrown BufferUnderflowException.
            throw IOException("Cannot read metadata.")
        }

        // Applies the styles named by the ids onto the given style, or builds one from them.
        @JvmStatic
        fun r(style: CueStyle?, ids: Array<String>?, styles: Map<String, *>): CueStyle? {
            // Merges the styles named in ids, in array order, each one inheriting on top of the
            // result so far.
            var index = 0
            // With no base style: null ids give null, and an empty array also falls through to
            // return null.
            if (style == null) {
                if (ids == null) {
                    return null
                }
                if (ids.size == 1) {
                    // A single id returns the map's own object as is, so later changes to the
                    // result also change the shared entry.
                    return styles[ids[0]] as CueStyle?
                }
                if (ids.size > 1) {
                    // Several ids are merged into a fresh CueStyle, so none of the stored styles
                    // is modified.
                    val merged = CueStyle()
                    val length = ids.size
                    while (index < length) {
                        merged.inherit(styles[ids[index]] as CueStyle?)
                        index++
                    }
                    return merged
                }
            } else {
                // With a base style, the named styles are inherited into that same object, which
                // is changed in place and returned.
                if (ids != null && ids.size == 1) {
                    style.inherit(styles[ids[0]] as CueStyle?)
                    return style
                }
                if (ids != null && ids.size > 1) {
                    val length = ids.size
                    while (index < length) {
                        style.inherit(styles[ids[index]] as CueStyle?)
                        index++
                    }
                }
            }
            // Reached with the unchanged base style when ids is null or empty, or with null when
            // both are absent.
            return style
        }

        // Throws the collected errors: a single one as is, several as a CompositeException.
        @JvmStatic
        fun s(errors: ArrayList<out Throwable>?) {
            // A null or empty list returns normally without throwing.
            if (errors != null && !errors.isEmpty()) {
                // Two or more errors are thrown together as one CompositeException that holds the
                // whole list.
                if (errors.size != 1) {
                    throw CompositeException(errors)
                }
                val error = errors[0]
                if (error is RuntimeException) {
                    throw error
                }
                if (error is Error) {
                    throw error
                }
                // A checked exception cannot be thrown directly here, so a lone checked error is
                // wrapped; for example, an IOException is thrown as a RuntimeException caused by
                // it.
                throw RuntimeException(error)
            }
        }

        /**
         * Rethrows only the listed Rx failure types and JVM errors that should not be handled.
         * Anything else, including null, returns normally so the caller can go on handling it.
         */
        @JvmStatic
        fun t(t: Throwable?) {
            if (t is OnErrorNotImplementedException) {
                throw t
            }

            if (t is OnErrorFailedException) {
                throw t
            }

            if (t is OnCompletedFailedException) {
                throw t
            }

            if (t is VirtualMachineError) {
                throw t
            }

            if (t is ThreadDeath) {
                throw t
            }

            if (t is LinkageError) {
                throw t
            }
        }

        /**
         * Calls mutate() first so the tint does not spread to other drawables sharing the same
         * state. The view must have a drawable set, or the call throws a NullPointerException.
         */
        @JvmStatic
        fun u(imageView: ImageView, color: Int) {
            DrawableTint.setTint(imageView.drawable.mutate(), color)
        }

        @JvmStatic
        fun v(pushInfo: PushDeviceInfo): Device {
            // Token and provider name are copied across. The when lists each token provider with
            // its matching chat provider and has no else branch.
            return Device(
                pushInfo.token,
                when (pushInfo.provider) {
                    PushTokenProvider.FIREBASE -> PushProvider.FIREBASE
                    PushTokenProvider.HUAWEI -> PushProvider.HUAWEI
                    PushTokenProvider.XIAOMI -> PushProvider.XIAOMI
                    PushTokenProvider.UNKNOWN -> PushProvider.UNKNOWN
                },
                pushInfo.providerName,
            )
        }

        /**
         * A PixelDimension target returns its pixel value. Any other target, including null,
         * returns a sentinel chosen by scale.
         */
        @JvmStatic
        fun w(target: a0_2?, scale: Scale): Int = when (target) {
            is PixelDimension -> target.px
            else -> when (scale) {
                // FILL maps to Int.MIN_VALUE and FIT to Int.MAX_VALUE, the two extremes of Int.
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }
    }
}
