package perfreport

import android.util.Log
import perfmetrics.MetricBuilder

/** Hands finished performance metrics on: there is no metrics backend here, so they go to the log. */
object MetricReporter {
    @JvmStatic
    fun report(metric: MetricBuilder) {
        Log.d("PerfMetrics", "${metric.name} at ${metric.timeMicros} us")
    }
}
