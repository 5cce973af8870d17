// Stand-in for the Twitter SDK (not served; Twitter's REST API can't be reached here). getService
// gives a proxy of the app's Retrofit 1 interface whose calls don't go out: users/show for the
// session's own user is answered with the profile handed in with the session (see
// TwitterAuthClient); every other call fails with a TwitterException, through the Callback for
// callback methods or as an Observable error for Observable ones.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import retrofit.http.GET;
import rx.Observable;

public class TwitterApiClient {
    private final Session session;

    public TwitterApiClient(Session session) {
        this.session = session;
    }

    @SuppressWarnings("unchecked")
    protected <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    Object answer = answer(method, args);
                    Callback<Object> callback = null;
                    if (args != null && args.length > 0 && args[args.length - 1] instanceof Callback) {
                        callback = (Callback<Object>) args[args.length - 1];
                    }
                    if (answer instanceof TwitterException) {
                        if (callback != null) {
                            callback.failure((TwitterException) answer);
                            return null;
                        }
                        if (Observable.class.isAssignableFrom(method.getReturnType())) {
                            return Observable.error((TwitterException) answer);
                        }
                        throw (TwitterException) answer;
                    }
                    if (callback != null) {
                        callback.success(new Result<>(answer));
                        return null;
                    }
                    return Observable.just(answer);
                });
    }

    private Object answer(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        String path = get != null ? get.value() : method.getName();
        if ("/1.1/users/show.json".equals(path) && session instanceof TwitterSession) {
            TwitterSession twitterSession = (TwitterSession) session;
            Object userId = args != null && args.length > 0 ? args[0] : null;
            if (twitterSession.getHandedProfile() != null && userId instanceof Long
                    && (Long) userId == twitterSession.getUserId()) {
                return twitterSession.getHandedProfile();
            }
        }
        return new TwitterException("Twitter API can't be reached here: " + path);
    }
}
