package interceptors

import android.os.Build
import com.velnevio.mydefaultpname.EventScribeApplication
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app on each web-service request: its package and version as the User-Agent.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = EventScribeApplication.getAppContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val request = chain.request().newBuilder()
            .header("User-Agent", "${context.packageName}/$version (Android ${Build.VERSION.RELEASE})")
            .build()
        return chain.proceed(request)
    }
}
