/*
 * Rebuilds many unrelated Parcelable types from one Creator, choosing the type by an integer code
 * fixed at construction. createFromParcel and newArray switch on the same code, so one code picks
 * both the field reader and the array element type. Codes 0 to 21 each have a branch, and any
 * other value falls to SlideSpeakerData. Every branch reads fields in a fixed sequence, which must
 * match the order in which they were written, or later reads pick up the wrong bytes.
 */
package app.spinner

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.versionedparcelable.ParcelImpl

import com.velnevio.mydefaultpname.posters.audio.Assets
import com.velnevio.mydefaultpname.posters.audio.Posters
import com.velnevio.mydefaultpname.presentations.slides.SlidePresentationData
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.perf.metrics.Trace

import permissions.AudioPermissions
import permissions.MessagesClickListener

import io.getstream.chat.android.ui.feature.gallery.f_2
import io.getstream.chat.android.ui.feature.gallery.g_2
import io.getstream.chat.android.ui.feature.gallery.h
import io.getstream.chat.android.ui.feature.gallery.i_2
import io.getstream.chat.android.ui.feature.gallery.q_2

import java.util.ArrayList
import java.util.Arrays
import java.util.TreeSet

import settings.AppSettings

import sponsors.SponsorsClickListener

import config.ConfigMapper

import home.FacebookClickListener
import home.HomeScreenRequest
import home.InternalLinkClickListener

import presentations.PresentationDataCompanion

import wrappers.ParcelableWrapper

import values.ParcelValue

class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // Reads a nested parcelable with SpinnerState's class loader, then an int and two strings.
        0 -> SpinnerState(
                parcel.readParcelable<Parcelable>(SpinnerState::class.java.classLoader),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        // The three sets are reset to empty TreeSets before reading. Their elements must therefore
        // be Comparable, or the first add throws ClassCastException.
        1 -> AudioPermissions().apply {
            ungranted = TreeSet<MessagesClickListener>()
            granted = TreeSet<MessagesClickListener>()
            revoked = TreeSet<MessagesClickListener>()

            requested = parcel.readParcelable<MessagesClickListener>(MessagesClickListener::class.java.classLoader)
            denied = parcel.readParcelable<MessagesClickListener>(MessagesClickListener::class.java.classLoader)
            val creator = MessagesClickListener.CREATOR
            // The !! throws NullPointerException if the typed array was written as null.
            ungranted.addAll(Arrays.asList(*parcel.createTypedArray(creator)!!))
            granted.addAll(Arrays.asList(*parcel.createTypedArray(creator)!!))
            // revoked is not read but derived as ungranted minus granted; for example ungranted
            // {a, b, c} and granted {b} give revoked {a, c}.
            val tmp = TreeSet<MessagesClickListener>(ungranted)
            tmp.removeAll(granted)
            revoked = tmp
        }
        2 -> MessagesClickListener().apply {
            grantee = parcel.readInt()
            result = parcel.readInt()
            latency = parcel.readInt()
        }
        3 -> ParcelImpl(parcel)
        // Codes 4 to 7 each wrap a q_2 read through its own CREATOR, so the parcel holds exactly
        // the q_2 layout of code 8.
        4 -> f_2(q_2.CREATOR.createFromParcel(parcel))
        5 -> g_2(q_2.CREATOR.createFromParcel(parcel))
        6 -> h(q_2.CREATOR.createFromParcel(parcel))
        7 -> i_2(q_2.CREATOR.createFromParcel(parcel))
        // Sixteen values in a fixed order; the fifth is a boolean stored as an int, where any
        // nonzero value means true.
        8 -> q_2(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )
        9 -> AppSettings().apply {
            // Only a byte equal to 1 counts as true; any other value, such as 2, gives false.
            forceAutoRotation = parcel.readByte() == 1.toByte()
            linkItemSystemBrowser = parcel.readInt()
            homeItemUserId = parcel.readInt()
            homeItemAuthorName = parcel.readInt()
            homeItemStartTime = parcel.readInt()
            homeItemEndTime = parcel.readInt()
            displayNameFormat = parcel.readInt()
        }
        10 -> {
            // SafeParcel layout: the header gives the end position, then each field header is read
            // in turn. Field id 2 becomes the bundle, and every other id is skipped. If id 2 is
            // missing the bundle stays null, and if it repeats the last one wins.
            val objectEnd = SafeParcelReader.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < objectEnd) {
                val header = SafeParcelReader.readHeader(parcel)
                if (SafeParcelReader.getFieldId(header) != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header)
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, header)
                }
            }
            // Throws if the read position does not land exactly on the object's end.
            SafeParcelReader.ensureAtEnd(parcel, objectEnd)
            SponsorsClickListener(bundle)
        }
        // The boxed value is cast to Int?, so null stays null but a non-Int value throws
        // ClassCastException.
        11 -> ParcelValue(parcel).apply { value = parcel.readValue(ParcelValue::class.java.classLoader) as Int? }
        12 -> Assets(parcel.readInt(), parcel.readString(), parcel.readString())
        13 -> run {
            // The first int goes to Posters as is; the second is the element count and also the
            // list capacity, so a negative count throws IllegalArgumentException.
            val readInt = parcel.readInt()
            val readInt2 = parcel.readInt()
            val arrayList = ArrayList<Assets>(readInt2)
            for (i in 0 until readInt2) {
                arrayList.add(Assets.CREATOR.createFromParcel(parcel))
            }
            Posters(readInt, arrayList)
        }
        // These three types read their own fields inside their constructors.
        14 -> ConfigMapper(parcel)
        15 -> Trace(parcel, false)
        16 -> ParcelableWrapper(parcel)
        17 -> FacebookClickListener().apply {
            grantee = parcel.readInt()
            result = parcel.readInt()
            // Only exactly 1 gives true.
            gotResult = parcel.readInt() == 1
        }
        18 -> InternalLinkClickListener().apply {
            grantee = parcel.readInt()
            result = parcel.readInt()
            isChecking = parcel.readInt() == 1
            // A count of 3 reads three ints. Zero or a negative count reads none and leaves
            // promptsIds as it was.
            val itemCount = parcel.readInt()
            if (itemCount > 0) {
                promptsIds = IntArray(itemCount)
                parcel.readIntArray(promptsIds!!)
            }
        }
        19 -> HomeScreenRequest().apply {
            dayCount = parcel.readInt()
            dayOffset = parcel.readInt()
            favoritesCount = parcel.readInt()
            // Each count is kept on the object before its array is read. A non-positive count
            // skips the array, so the parcel must not hold one in that case.
            if (favoritesCount > 0) {
                favoriteIds = IntArray(favoritesCount)
                parcel.readIntArray(favoriteIds)
            }
            recentCount = parcel.readInt()
            if (recentCount > 0) {
                recentIds = IntArray(recentCount)
                parcel.readIntArray(recentIds)
            }
            isRequestDays = parcel.readInt() == 1
            isRequestFavorites = parcel.readInt() == 1
            isRequestRecents = parcel.readInt() == 1
            // The list items are loaded with InternalLinkClickListener's class loader.
            results = parcel.readArrayList(InternalLinkClickListener::class.java.classLoader)
        }
        20 -> PresentationDataCompanion(parcel).apply { presentationId = parcel.readInt() }
        21 -> run {
            // Same shape as code 13: a leading int, then a count followed by that many
            // SlideSpeakerData entries.
            val totalSlides = parcel.readInt()
            val count = parcel.readInt()
            val speakers = ArrayList<SlideSpeakerData>(count)
            for (i in 0 until count) {
                speakers.add(SlideSpeakerData.CREATOR.createFromParcel(parcel))
            }
            SlidePresentationData(totalSlides, speakers)
        }
        else -> run {
            // Four ints, two strings and a final int, in that order.
            SlideSpeakerData(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt())
        }
    }

    /**
     * Returns a null-filled array of the type matching the same code, so array and single reads
     * stay in step.
     */
    override fun newArray(arraySize: Int): Array<out Any?> = when (type) {
        0 -> arrayOfNulls<SpinnerState>(arraySize)
        1 -> arrayOfNulls<AudioPermissions>(arraySize)
        2 -> arrayOfNulls<MessagesClickListener>(arraySize)
        3 -> arrayOfNulls<ParcelImpl>(arraySize)
        4 -> arrayOfNulls<f_2>(arraySize)
        5 -> arrayOfNulls<g_2>(arraySize)
        6 -> arrayOfNulls<h>(arraySize)
        7 -> arrayOfNulls<i_2>(arraySize)
        8 -> arrayOfNulls<q_2>(arraySize)
        9 -> arrayOfNulls<AppSettings>(arraySize)
        10 -> arrayOfNulls<SponsorsClickListener>(arraySize)
        11 -> arrayOfNulls<ParcelValue>(arraySize)
        12 -> arrayOfNulls<Assets>(arraySize)
        13 -> arrayOfNulls<Posters>(arraySize)
        14 -> arrayOfNulls<ConfigMapper>(arraySize)
        15 -> arrayOfNulls<Trace>(arraySize)
        16 -> arrayOfNulls<ParcelableWrapper>(arraySize)
        17 -> arrayOfNulls<FacebookClickListener>(arraySize)
        18 -> arrayOfNulls<InternalLinkClickListener>(arraySize)
        19 -> arrayOfNulls<HomeScreenRequest>(arraySize)
        20 -> arrayOfNulls<PresentationDataCompanion>(arraySize)
        21 -> arrayOfNulls<SlidePresentationData>(arraySize)
        else -> arrayOfNulls<SlideSpeakerData>(arraySize)
    }
}
