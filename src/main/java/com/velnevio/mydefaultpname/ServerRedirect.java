package com.velnevio.mydefaultpname;

import com.twitter.sdk.android.tweetui.l_2;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points the event server's placeholder hosts (*.example), and the outside user-list service the
 * code names (reqres.in), at the server named by the setting "eventServerUrl" (for example a
 * server on this machine), keeping each request's path and query. Without the setting, requests
 * go where the code sends them.
 */
public final class ServerRedirect implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		HttpUrl redirected = redirect(request.url());
		if (redirected == request.url()) {
			return chain.proceed(request);
		}
		return chain.proceed(request.newBuilder().url(redirected).build());
	}

	/** Where a request for [url] goes, for code that reads with java.net.URL rather than OkHttp. */
	public static String redirect(String url) {
		HttpUrl parsed = HttpUrl.parse(url);
		HttpUrl redirected = parsed == null ? null : redirect(parsed);
		return redirected == parsed ? url : redirected.toString();
	}

	private static HttpUrl redirect(HttpUrl url) {
		HttpUrl target = server();
		if (target == null || !(url.host().endsWith(".example") || url.host().equals("reqres.in"))) {
			return url;
		}
		return url.newBuilder()
				.scheme(target.scheme())
				.host(target.host())
				.port(target.port())
				.build();
	}

	private static HttpUrl server() {
		if (EventScribeApplication.instance == null) {
			return null;
		}
		String setting = l_2.p().getString("eventServerUrl", null);
		return setting == null ? null : HttpUrl.parse(setting);
	}
}
