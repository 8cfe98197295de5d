/*
 * Wraps one untyped payload and implements many unrelated callback, loader, parser and provider
 * interfaces. Each member casts the payload to the one type it needs, such as a buffer queue, a
 * byte reader, a content provider client, session files, a floating action button or account
 * permissions. The constructors choose that payload, mostly from the integer kind. The kind is
 * also kept so that build can pick a matching loader. Only the members that fit the chosen payload
 * can be called; any other member fails its cast.
 */
package app.holder

import app.accessibility.ViewCommand
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.b2_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2
import arrays.ByteArrayPool
import bookmark.BookmarkToggle
import cache.DiskSource
import callbacks.Callback2
import com.bumptech.glide.load.data.e_2
import com.velnevio.mydefaultpname.account.AccountPermissions
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepository
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.service.FactoryArgs
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import contact.PresenterContact
import app.core.TaggedDelegate
import di.Cached
import di.ValueProvider
import diff.DiffHolder
import diff.ItemComparator
import encode.EncodeOptions
import encode.FileEncoder
import exits.ExitInfo
import exits.ExitInfoRecord
import fab.SizeSpec
import factories.IndexedFactory
import fonts.ProviderQuery
import items.ExtraItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import loader.AssetFetcherSource
import loader.AssetLoader
import loader.DataLoader
import loader.Fetcher
import loader.LeadListConcatFunction
import loader.LoaderCache
import loader.LoaderRegistry
import loader.LoaderTable
import loader.LocalUriLoader
import loader.TableLoader
import media.ParsableBytes as ByteReader
import media.Checks
import media.Platform
import media.Sink
import module.AppModule
import session.SessionFileLocations
import org.json.JSONException
import org.json.JSONObject
import prefs.PrefStore
import profiles.InstallDiagnostics
import reuse.ReusableBuffer
import session.SessionFiles
import settings.Loader
import settings.SettingsResult
import stream.StreamLoader
import app.settings2.AppCallbacks
import subtitle.CueParser
import i3.c_2 as LegacySubtitle
import subtitle.ParseOptions
import subtitle.TimedCues
import app.common.ActionHost
import app.common.CallbackDispatcher
import app.common.StateHolder
import support.TaggedPair
import okhttp3.internal.concurrent.TaskRunner as TaskQueues
import text.CueBuilder
import cues.Cue as CueEntry
import app.imageloading.AppUtils
import webvtt.CueDraft
import webvtt.CueTextParser

/**
 * payload is a public mutable field for Java callers, so what it holds can change after
 * construction. kind is fixed at construction, and in this class only build reads it.
 */
class MultiPurposeHolder(@JvmField var payload: Any?, @JvmField val kind: Int) :
    ViewCommand, Callback2, ProviderQuery,
    ValueProvider, CueParser, Fetcher, AssetFetcherSource, FileEncoder,
    LeadListConcatFunction, SizeSpec, SessionFileLocations, InstallDiagnostics,
    BookmarkToggle {

    /**
     * The flag is ignored and the payload starts as null. Only query and close accept a null
     * payload; the other members work only if they never read it.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Picks a default payload for the kind. Kind 6 gives the queue used by obtain and release, 10
     * the reader used by parse, and 13 the table that build wraps in a TableLoader. Kind 20 gives
     * a nested kind-14 holder. For example, MultiPurposeHolder(20).build matches none of 13, 16 or
     * 12, so it returns a StreamLoader over that nested holder. Every other kind falls through to
     * an object built from the task runner instance and TimeUnit.MINUTES.
     */
    constructor(kind: Int) : this(
        when (kind) {
            6 -> ArrayDeque<ReusableBuffer>()
            10 -> ByteReader()
            13 -> LoaderTable(7)
            14 -> LoaderCache(500L)
            20 -> MultiPurposeHolder(14)
            else -> okhttp3.internal.connection.n_2(TaskQueues.INSTANCE, TimeUnit.MINUTES)
        },
        kind
    )

    /**
     * The acquired client is null when no provider serves the uri. query and close handle that
     * case, and close must be called to release a client that was acquired.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 5)

    constructor(
        repository: LeadRetrievalRepository
    ) : this(null, 17) {
        // The primary constructor stores null first, and this body then replaces it, so the
        // payload holds the repository from here on.
        payload = repository
    }

    constructor(context: Context) : this(PrefStore(context, 4, false), 7)

    /**
     * Builds a kind-8 holder around the module, whose provide returns the module's value. Every
     * provider in the chain below is wrapped by Cached.of. The chain runs from two IndexedFactory
     * providers (indexes 1 and 0), through a tagged pair over the index-1 provider and an
     * image-loader object over the pair and index-0 providers, to a tagged delegate. That
     * outermost provider becomes this instance's payload with kind 9.
     */
    constructor(source: AppModule) : this(
        MultiPurposeHolder(source, 8).let {
            val indexOneProvider = Cached.of(IndexedFactory(it, 1))
            val pairProvider = Cached.of(
                TaggedPair(
                    18,
                    it,
                    indexOneProvider
                )
            )
            val indexZeroProvider = Cached.of(IndexedFactory(it, 0))
            val imageProvider = Cached.of(
                com.nostra13.universalimageloader.core.e_2(
                    pairProvider,
                    27,
                    indexZeroProvider,
                    it
                )
            )
            Cached.of(TaggedDelegate(imageProvider, 5))
        },
        9
    )

    /**
     * Only valid when the payload is an AppModule, as in the kind-8 holder created by the
     * AppModule constructor.
     */
    override fun provide(): Any? = (payload as AppModule).value

    /**
     * Start and end padding both equal half of h() minus n, using integer division. For example,
     * 56 and 24 give 16, and 57 and 24 also give 16 because the odd pixel is dropped.
     */
    override fun getPaddingStart(): Int {
        return (this.payload as ExtendedFloatingActionButton
                ).let { extendedFab ->
                    return@let (extendedFab.h() - extendedFab.n) / 2
                }
    }

    override fun getPaddingEnd(): Int {
        return (this.payload as ExtendedFloatingActionButton
        ).let { extendedFab ->
            return@let (extendedFab.h() - extendedFab.n) / 2
        }
    }

    /**
     * Width and height both return h(), so the size is square, matching createLayoutParams.
     */
    override fun getWidth(): Int {
        return (this.payload as ExtendedFloatingActionButton
        ).h()
    }

    override fun getHeight(): Int {
        return (this.payload as ExtendedFloatingActionButton
        ).h()
    }

    /**
     * In read-only mode the call does nothing. Otherwise it passes the negation of the current
     * flag, so each call flips the bookmark.
     */
    override fun toggleBookmark() {
        val activity = this.payload as PosterSpeakerDetailsActivity
        if (!activity.readOnly) {
            val item = activity.posterItem
            item.toggleBookmark(!item.isBookmarked)
        }
    }

    /**
     * Read-only mode always reports false, which matches toggleBookmark ignoring the call in that
     * mode.
     */
    override fun isBookmarked(): Boolean {
        val activity = this.payload as PosterSpeakerDetailsActivity
        return if (activity.readOnly)
            false
        else activity.posterItem.isBookmarked
    }

    /**
     * Reads the entries at the two positions through the payload's e and f. A null on either side
     * is treated as a broken invariant and throws AssertionError. Otherwise the comparator from
     * the payload's j config supplies the change payload.
     */
    fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return (payload as b2_2).run {
            val old = e.get(oldItemPosition)
            val new = f.get(newItemPosition)

            if (old == null || new == null) throw AssertionError()
            ((j as DiffHolder).config.comparator as ItemComparator).payloadFor(old, new)
        }
    }

    /**
     * Two non-null entries go to the comparator's sameContents. If exactly one entry is null,
     * AssertionError is thrown. Two nulls count as the same item.
     */
    fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (payload as b2_2).run {
            val old = e.get(oldItemPosition)
            val new = f.get(newItemPosition)

            when {
                old != null && new != null ->
                    ((j as DiffHolder).config.comparator as ItemComparator).sameContents(old, new)
                old != null || new != null -> throw AssertionError()
                else -> true
            }
        }
    }

    /**
     * Two non-null entries go to sameItems. Otherwise the result is true only when both are null,
     * so a one-sided null returns false here rather than throwing.
     */
    fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (payload as b2_2).run {
            val old = e.get(oldItemPosition)
            val new = f.get(newItemPosition)

            if (old != null && new != null)
                ((j as DiffHolder).config.comparator as ItemComparator).sameItems(old, new)
            else old == null && new == null
        }
    }

    /**
     * Polls under the queue's own lock, which obtain and release share. When the queue is empty,
     * poll returns null and a new buffer is allocated, so the caller always gets a buffer. Buffers
     * should go back through release.
     */
    fun obtain(): ReusableBuffer {
        @Suppress("UNCHECKED_CAST")
        val queue = payload as ArrayDeque<ReusableBuffer>
        val buffer = synchronized(queue) {
            queue.poll()
        }
        return buffer ?: ReusableBuffer()
    }

    /**
     * The pool is capped at 10 buffers. At size 9 a released buffer is kept and the size becomes
     * 10; the next release is dropped and left for the garbage collector.
     */
    fun release(buffer: ReusableBuffer) {
        @Suppress("UNCHECKED_CAST")
        val queue = payload as ArrayDeque<ReusableBuffer>
        synchronized(queue) {
            if (queue.size < 10) {
                queue.offer(buffer)
            }
        }
    }

    /**
     * getInt throws JSONException when settings_version is missing or not numeric. Only version 3
     * uses the AppCallbacks loader; every other version is logged and falls back to the AppUtils
     * loader for default values. Either loader receives the payload, cast to AppUtils, together
     * with the json.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsResult {
        val version = json.getInt("settings_version")
        val loader: Loader
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.",
                null
            )
            loader = AppUtils()
        } else {
            loader = AppCallbacks(26)
        }
        return loader.parseSettings(payload as AppUtils, json)
    }

    override fun reset() {}

    /**
     * Does not read the payload; each call returns a new fetcher for the given asset path.
     */
    override fun assetFetcher(
        data: AssetManager,
        model: String,
    ): e_2 {
        return com.bumptech.glide.load.data.k_2(data, model, 0)
    }

    /**
     * Turns the status into its constant name; 9 and unknown codes map to an empty message.
     * Statuses 6, 7 and 8 are logged as errors with data cast to Throwable, so callers must pass a
     * Throwable or null for them. All other statuses are logged at debug level. The status is then
     * stored on the receiver whatever its value.
     */
    override fun onResult(status: Int, data: Serializable?) {
        when(status) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }.let { diagnosticCode ->
            when (status) {
                6, 7, 8 -> Log.e(
                    "ProfileInstaller",
                    diagnosticCode,
                    data as Throwable?
                )
                else -> Log.d(
                    "ProfileInstaller",
                    diagnosticCode
                )
            }
        }

        (payload as ProfileInstallReceiver
        ).setResultCode(status)

    }

    /**
     * The registry argument is unused; the kind alone picks the loader. Kind 13 needs a
     * LoaderTable payload and kind 12 an AssetManager. Kind 16 passes this holder itself. Every
     * other kind, such as 20, needs a MultiPurposeHolder payload.
     */
    override fun build(v: LoaderRegistry): DataLoader {

        return when (kind) {
            13 -> TableLoader(payload as LoaderTable, 1)
            16 -> LocalUriLoader(this)
            12 -> AssetLoader(0, payload as AssetManager, this)
            else -> StreamLoader(payload as MultiPurposeHolder)
        }
    }

    override fun perform(view: View): Boolean {
        // The item passed is one less than the view's current item, with smooth scroll, and only
        // when the pager takes user input. The command reports handled either way.
        val item = (view as ViewPager2).currentItem - 1
        // The view only supplies the index. The pager that moves is the one held by the payload's
        // state, and on page 0 the requested item is -1.
        val pager = (payload as StateHolder).pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(item, true)
        }

        return true
    }

    /**
     * Returns null when the session has no native core. Otherwise it returns the core's payload,
     * which may itself be null.
     */
    override fun getExitInfo(): ExitInfo? {
        val nativeCore = (payload as SessionFiles
        ).nativeCore as CallbackDispatcher?
        return if (nativeCore != null) nativeCore.payload as ExitInfoRecord? else null
    }

    override fun getSessionFile(): File {
        // Each file getter reads one path from the session files, and the cast fails if that field
        // is null or not a File.
        val file: File = (payload as SessionFiles
        ).sessionFile as File
        return file
    }

    override fun getDeviceFile(): File {
        val file: File = (payload as SessionFiles
        ).deviceFile as File
        return file
    }

    override fun getMetadataFile(): File {
        val file: File = (payload as SessionFiles
        ).metadataFile as File
        return file
    }

    override fun getAppFile(): File {
        val file: File = (payload as SessionFiles
        ).appFile as File
        return file
    }

    override fun getOsFile(): File {
        val file: File = (payload as SessionFiles
        ).osFile as File
        return file
    }

    override fun getMinidumpFile(): File {
        // Unlike getExitInfo, this getter assumes the native core exists and fails when it is
        // null.
        val file: File = ((payload as SessionFiles
            ).nativeCore as CallbackDispatcher
            ).target as File
        return file
    }

    override fun parseLegacy(
        bytes: ByteArray,
        offset: Int,
        length: Int,
    ): LegacySubtitle {
        // Copies just the requested slice, so the parser sees an array that starts at 0 and holds
        // exactly length bytes. For example, offset 4 and length 10 copy indexes 4 to 13. The
        // holder itself is passed as the parser.
        return ProfileUtils.parseAll(this, bytes.copyOfRange(offset, offset + length), length)
    }

    override fun parse(
        bytes: ByteArray,
        arrayOffset: Int,
        length: Int,
        options: ParseOptions,
        output: Sink,
    ) {
        val reader = payload as ByteReader
        // Treats offset plus length as the end of the data and starts reading at offset, so only
        // that window is parsed.
        reader.setData(arrayOffset + length, bytes)
        reader.setPosition(arrayOffset)
        val cues = ArrayList<CueEntry>()
        // Each top-level box begins with an 8-byte header: a size that includes the header, then a
        // type. The check requires both ints to be present.
        while (reader.bytesLeft() > 0) {
            Checks.check("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            val boxSize = reader.readInt()
            val boxType = reader.readInt()

            // Only boxes of this type are parsed into cues. Any other box is passed over by its
            // size below.
            if (boxType == 1987343459) {
                // payloadSize counts the bytes left inside this box, and each child uses its own
                // 8-byte header plus cueAtomSize bytes of content. For example, a 40-byte box
                // leaves 32; a 20-byte child then leaves 32 - 8 - 12 = 12.
                var payloadSize = boxSize - 8
                var cueText: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (payloadSize > 0) {
                    Checks.check("Incomplete vtt cue box header found.", payloadSize >= 8)
                    val inBoxSize = reader.readInt()
                    val inBoxType = reader.readInt()
                    payloadSize -= 8
                    val cueAtomSize = inBoxSize - 8
                    val data = reader.data
                    val position = reader.position
                    val apiLevel = Platform.apiLevel
                    // The child's content is decoded as UTF-8 straight from the reader's array at
                    // its current position and then skipped, which keeps the reader in step with
                    // payloadSize.
                    val cueContent = String(data, position, cueAtomSize, StandardCharsets.UTF_8)
                    reader.skipBytes(cueAtomSize)
                    payloadSize -= cueAtomSize
                    // A child of this type carries cue settings. They are applied to a fresh
                    // draft, the draft's builder is kept, and continue moves on to the next child.
                    if (inBoxType == 1937011815) {
                        val draft = CueDraft()
                        CueTextParser.applySettings(cueContent, draft)
                        cueBuilder = draft.toBuilder()
                        continue
                    }
                    // A child of this type carries the cue text. Characters at or below the space
                    // code are trimmed from both ends, and the text is parsed with no styles; a
                    // later text child replaces an earlier one. Children of any other type are
                    // consumed and ignored.
                    if (inBoxType == 1885436268) {
                        val trimmed = cueContent.trim { it <= ' ' }
                        cueText = CueTextParser.parseText(null, Collections.emptyList(), trimmed)
                    }
                }
                // A box without a text child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = ""
                }
                val cue: CueEntry
                if (cueBuilder != null) {
                    cueBuilder.text = cueText
                    cue = cueBuilder.build()
                } else {
                    val cuePattern: Pattern = CueTextParser.pattern
                    val draft = CueDraft()
                    draft.text = cueText
                    cue = draft.toBuilder().build()
                }
                cues.add(cue)
                continue
            }

            // boxSize includes the 8 header bytes already read, so only the remaining body is
            // skipped.
            reader.skipBytes(boxSize - 8)
        }

        // All cues from the sample are delivered in one call, even when the list is empty, and
        // both time arguments are set to the same constant.
        output.accept(
            TimedCues(
                -9223372036854775807L,
                -9223372036854775807L,
                cues
            )
        )
    }

    override fun create(): Any {
        // The payload must be FactoryArgs whose source is a DiskSource and whose host is an
        // ActionHost; each call creates a new object.
        val args = payload as FactoryArgs
        return com.bumptech.glide.load.engine.b_2(args.source as DiskSource, args.host as ActionHost)
    }

    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        // A null client means no provider was found at construction, so null is returned without a
        // query. The selection is fixed to "query = ?", so selectionArgs should hold that one
        // value.
        val client = payload as ContentProviderClient? ?: return null
        try {
            return client
                .query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            // A RemoteException, as thrown when the provider's process dies, is logged and turned
            // into a null cursor.
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * A null payload makes this a no-op. The client should not be queried after it has been
     * released.
     */
    override fun close() {
        (payload as ContentProviderClient?)?.release()
    }

    override fun fetcherFor(model: Uri): e_2 {
        // The payload must be a ContentResolver; each call creates a new fetcher for the uri.
        return com.bumptech.glide.load.data.a_2(payload as ContentResolver, model, 1)
    }

    /**
     * Both isAvailable and isRequired are constant false and never read the payload.
     */
    override fun isAvailable(): Boolean {
        return false
    }

    override fun isRequired(): Boolean {
        return false
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun encode(
        data: Any,
        file: File,
        options: EncodeOptions,
    ): Boolean {
        // Copies the whole input stream into the file through a 65536-byte array borrowed from the
        // payload's pool. Any IOException from opening, reading or writing returns false, and it
        // is logged only when debug logging is on for the tag. The input stream is not closed
        // here.
        val input: InputStream = data as InputStream
        val arrayPool = payload as ByteArrayPool
        val buffer = arrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var outputStream: OutputStream? = null
        var result: Boolean = true
        try {
            outputStream = FileOutputStream(file)
            var read: Int
            while ((input.read(buffer).also { read = it }) != -1) {
                outputStream.write(buffer, 0, read)
            }
            outputStream.close()
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            result = false
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
            arrayPool.put(buffer)
        }
        return result
    }

    /**
     * Both dimensions use h(), the same value that getWidth and getHeight report.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        val extendedFab = payload
                as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            extendedFab.h(),
            extendedFab.h()
        )
    }

    /**
     * Copies the presenter fields; office phone is never taken from the data. Unless the account
     * type is "6" or listed in boostPresenterPhoneRoles, cell phone and office phone are then set
     * to empty strings.
     */
    fun fromPresenterData(presenterData: PosterPresenterData): PresenterContact {
        val instance = PresenterContact().apply {
            firstName = presenterData.fn
            lastName = presenterData.ln
            bio = presenterData.bio
            cellPhone = presenterData.cellPhone
            organization = presenterData.org
            position = presenterData.pos
            username = presenterData.username
            harvesterId = presenterData.harvesterId
            facebook = presenterData.fb
            email = presenterData.email
            linkedIn = presenterData.lin
            twitter = presenterData.twitter
            website = presenterData.web
            website2 = presenterData.web2
        }

        return instance.apply {
            val accountPermissions = payload as AccountPermissions
            // For example, account type "3" missing from the list blanks both phones, while "6"
            // always keeps them.
            val accountType = accountPermissions.accountType
            // If they can't see phone numbers, remove
            if (
                "6" != accountType &&
                !accountPermissions.settings.boostPresenterPhoneRoles
                    .contains(accountType)
                ) {
                cellPhone = ""
                officePhone = ""
            }
        }
    }

    /**
     * Uses the same field mapping and the same phone rule as fromPresenterData, but reads the
     * fields from the item's poster.
     */
    fun toPosterProfile(item: ExtraItem): PresenterContact {
        val instance = PresenterContact().apply {
            firstName = item.poster.posterPresenterFirstName
            val poster: PosterData = item.poster
            lastName = poster.posterPresenterLastname
            bio = poster.presenterBiography
            cellPhone = poster.cellPhone
            organization = poster.presenterOrganization
            position = poster.presenterPosition
            username = poster.username
            harvesterId = poster.posterHarvesterPID
            facebook = poster.fb
            email = poster.email
            linkedIn = poster.lin
            twitter = poster.twitter
            website = poster.web
            website2 = poster.web2
        }

        return instance.apply {
            val accountPermissions = payload as AccountPermissions
            val accountType = accountPermissions.accountType
            // If they can't see phone numbers, remove
            if (
                "6" != accountType &&
                !accountPermissions.settings.boostPresenterPhoneRoles
                    .contains(accountType)
            ) {
                cellPhone = ""
                officePhone = ""
            }
        }


    }

    /**
     * Email and cell phone are copied only when their hide flags are false; otherwise the contact
     * keeps its own defaults. The payload is read only when restrictByRole is true, so only then
     * must it be AccountPermissions.
     */
    fun fromAppUser(
        appUser: AppUser,
        restrictByRole: Boolean,
        hideEmail: Boolean,
        hideCellPhone: Boolean
    ): PresenterContact {

        val contact = PresenterContact()

        contact.firstName = appUser.firstName
        contact.lastName = appUser.lastName

        if (!hideEmail) {
            contact.email = appUser.email
        }

        contact.website = appUser.website
        contact.bio = appUser.bio
        contact.twitter = appUser.twitter
        contact.facebook = appUser.facebook
        contact.linkedIn = appUser.linkedIn
        contact.blog = appUser.blog
        contact.accountId = appUser.accountID

        if (!hideCellPhone) {
            contact.cellPhone = appUser.cellPhone
        }

        contact.officePhone = appUser.officePhone
        contact.organization = appUser.organization
        contact.position = appUser.position
        contact.username = appUser.username
        contact.city = appUser.city
        contact.state = appUser.state

        if (restrictByRole) {
            val accountPermissions = payload as AccountPermissions
            val accountType = accountPermissions.accountType
            // If they can't see phone numbers, remove them
            if (
                "6" != accountType &&
                !accountPermissions.settings.boostAppUserPhoneRoles
                    .contains(accountType)
            ) {
                // The chained assignments set email, cell phone and office phone all to the empty
                // string.
                contact.email = ""
                contact.cellPhone = contact.email
                contact.officePhone = contact.cellPhone
            }
        }
        return contact
    }

    companion object {
        /**
         * Creates a non-hierarchical collection info with the given row and column counts and
         * selection mode, and stores it as the payload with kind 19.
         */
        @JvmStatic
        fun ofCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int
        ): MultiPurposeHolder {
            return MultiPurposeHolder(AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount,
                columnCount,
                false,
                selectionMode
            )
                , 19)
        }
    }

}
