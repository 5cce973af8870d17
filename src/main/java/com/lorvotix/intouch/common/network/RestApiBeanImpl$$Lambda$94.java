/*
 * Serves as an rx Func1 mapping step: it keeps a RestApiBeanImpl and a string, and maps each
 * incoming okhttp ResponseBody by calling _lambda$download$93 with that string and the body,
 * returning its result.
 */
package com.lorvotix.intouch.common.network;

import okhttp3.ResponseBody;

import rx.functions.Func1;

final class RestApiBeanImpl$$Lambda$94 implements Func1 {
    private final RestApiBeanImpl arg$1;
    private final String arg$2;

    private RestApiBeanImpl$$Lambda$94(RestApiBeanImpl restApiBeanImpl, String str) {
        this.arg$1 = restApiBeanImpl;
        this.arg$2 = str;
    }

    public static Func1 lambdaFactory$(RestApiBeanImpl restApiBeanImpl, String str) {
        return new RestApiBeanImpl$$Lambda$94(restApiBeanImpl, str);
    }

    @Override
    public Object call(Object obj) {
        return this.arg$1._lambda$download$93(this.arg$2, (ResponseBody) obj);
    }
}
