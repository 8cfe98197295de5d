package recreation

import recreate.RecreateReflection
import java.lang.reflect.Method

/** The activity thread's stop methods found by reflection (with and without a reason argument). */
object RecreationHelper {
    @JvmStatic
    val performStopWithReason: Method?
        get() = RecreateReflection.stopMethod

    @JvmStatic
    val performStop: Method?
        get() = RecreateReflection.alternateStopMethod
}
