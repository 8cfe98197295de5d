package okhttp3.internal.connection

import okhttp3.internal.concurrent.TaskRunner
import java.util.concurrent.TimeUnit

/** The default connection pool: up to 5 idle connections, each kept 5 [timeUnit]s. */
class n_2(taskRunner: TaskRunner, timeUnit: TimeUnit) {
    @JvmField
    val pool = RealConnectionPool(taskRunner, 5, 5L, timeUnit)
}
