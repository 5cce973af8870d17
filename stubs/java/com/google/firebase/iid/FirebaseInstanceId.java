// Stand-in for Firebase instance id (not on the class path: the served 20.x lacks
// FirebaseInstanceIdService and needs Google's set-up): the token is generated here, once per
// process, and no Firebase server knows it; deleteInstanceId drops it so the next getToken makes
// a new one, as the real token would change.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();

    private final SecureRandom random = new SecureRandom();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * An instance id and a random part, shaped like a real registration token ("id:part").
     */
    public synchronized String getToken() {
        if (token == null) {
            token = randomString(11) + ":" + randomString(140);
        }
        return token;
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }

    private String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET[random.nextInt(ALPHABET.length)]);
        }
        return sb.toString();
    }
}
