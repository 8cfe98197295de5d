package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable

/**
 * The slide total of a presentation with the slides of each of its speakers. Written to a Parcel
 * as the total, the speaker count, then each speaker.
 */
class SlidePresentationData(
    val totalSlides: Int,
    val speakers: ArrayList<SlideSpeakerData>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalSlides)
        parcel.writeInt(speakers.size)
        for (speaker in speakers) {
            speaker.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlidePresentationData> = object : Parcelable.Creator<SlidePresentationData> {
            override fun createFromParcel(parcel: Parcel): SlidePresentationData {
                val totalSlides = parcel.readInt()
                val count = parcel.readInt()
                val speakers = ArrayList<SlideSpeakerData>(count)
                for (i in 0 until count) {
                    speakers.add(SlideSpeakerData.CREATOR.createFromParcel(parcel))
                }
                return SlidePresentationData(totalSlides, speakers)
            }

            override fun newArray(size: Int): Array<SlidePresentationData?> = arrayOfNulls(size)
        }
    }
}
