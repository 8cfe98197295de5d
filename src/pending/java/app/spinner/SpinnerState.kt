/*
 * An immutable value holding a nested Parcelable, a selected position and two optional strings,
 * with field-wise equality and hashing. Its Parcel support writes in this class, and ParcelCreator
 * code 0 does the reading.
 */
package app.spinner

import android.os.Parcel
import android.os.Parcelable

internal class SpinnerState(
        val parentState: Parcelable?,
        val selectedPosition: Int,
        val dialogTag: String?,
        val dialogTitle: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is SpinnerState
                && parentState == other.parentState
                && selectedPosition == other.selectedPosition
                && dialogTag == other.dialogTag
                && dialogTitle == other.dialogTitle
    }

    /**
     * Folds the same four fields that equals compares, using a multiplier of 31 and 0 for nulls,
     * so equal states always hash alike.
     */
    override fun hashCode(): Int {
        var result = parentState?.hashCode() ?: 0
        result = 31 * result + selectedPosition
        result = 31 * result + (dialogTag?.hashCode() ?: 0)
        result = 31 * result + (dialogTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "State(parentState=$parentState, selectedPosition=$selectedPosition, dialogTag=$dialogTag, dialogTitle=$dialogTitle)"
    }

    /**
     * The write order must stay identical to the read order in ParcelCreator code 0, or the fields
     * shift on restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(parentState, flags)
        out.writeInt(selectedPosition)
        out.writeString(dialogTag)
        out.writeString(dialogTitle)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator(0)
    }
}
