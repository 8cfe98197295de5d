package reference

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.functions.Function

/** Maps reference data read from the database to the choice lists the edit screens show. */
object ReferenceDataMapper {
    /** The stored country names, sorted and without repeats, after the "Country" prompt (position 0). */
    @JvmField
    val COUNTRIES: Function<Any?, List<String>> = Function { names ->
        @Suppress("UNCHECKED_CAST")
        val countries = (names as List<String?>).filterNotNull().filter { it.isNotBlank() }.distinct().sorted()
        listOf(EventScribeApplication.instance.getString(R.string.lead_edit_country)) + countries
    }
}
