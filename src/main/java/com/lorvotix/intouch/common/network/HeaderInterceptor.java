/*
 * OkHttp interceptor that adds authentication and client headers to each outgoing request. It
 * reads the stored token and guest id from preferences on every call.
 */
package com.lorvotix.intouch.common.network;

import com.lorvotix.intouch.features.localization.LocaleHelper;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

	private final ShowappPreferences prefs;

	public HeaderInterceptor(ShowappPreferences prefs){
		// A null preferences object is rejected here, so intercept never has to check for it.
		if(prefs == null)
			throw new RuntimeException("Can't provide Prefs for HeaderInterceptor");
		this.prefs = prefs;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request original = chain.request();
		ShowappPreferences.RequestHeaderInfo info = prefs.getHeaderInfo();
		// Without an access token the request is forwarded unchanged, so no guest, language or
		// client header is added either.
		if(info.accessToken!=null) {
			Request.Builder requestBuilder = original.newBuilder();
			requestBuilder.addHeader("X-Auth-Token", info.accessToken);
			if(info.guestUuid != null){
				requestBuilder.addHeader("X-GUEST-UUID", info.guestUuid);
			}
			if (LocaleHelper.preferredLanguage != null){
				requestBuilder.addHeader("X-ShowApp-Language", LocaleHelper.preferredLanguage);
			}
			requestBuilder.addHeader("X-Showapp-Client", "version=1.9.6, platform=android");
			original = requestBuilder.build();
		}

		return chain.proceed(original);
	}
}
