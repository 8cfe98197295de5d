package compat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.RequiresApi

object BundleHelper {
    /** The typed getter of API 33+: null unless the value under [key] is a [clazz]. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String?, clazz: Class<T>): T? =
        bundle.getParcelable(key, clazz)
}
