package com.velnevio.mydefaultpname.presentations.slides

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The slides of one speaker of a presentation. Kept in PresentationData as a serialized list, and
 * written to a Parcel in constructor order.
 */
data class SlideSpeakerData(
    val id: Int,
    val slideCount: Int,
    val slideVersion: Int,
    /** Greater than 0 when the speaker's slides have audio. */
    val slidesAudio: Int,
    val slidePdfFileName: String,
    val handoutPdfFileName: String,
    /** Greater than 0 when the speaker has a handout. */
    val slidesHandout: Int
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(slideCount)
        parcel.writeInt(slideVersion)
        parcel.writeInt(slidesAudio)
        parcel.writeString(slidePdfFileName)
        parcel.writeString(handoutPdfFileName)
        parcel.writeInt(slidesHandout)
    }

    companion object {
        /**
         * Changing this value makes stored speaker lists fail to deserialize.
         */
        private const val serialVersionUID = 1L

        @JvmField
        val CREATOR: Parcelable.Creator<SlideSpeakerData> = object : Parcelable.Creator<SlideSpeakerData> {
            override fun createFromParcel(parcel: Parcel): SlideSpeakerData = SlideSpeakerData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<SlideSpeakerData?> = arrayOfNulls(size)
        }
    }
}
