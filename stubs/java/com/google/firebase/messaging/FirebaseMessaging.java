package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for the push messaging service, which is not rebuilt here: n() is the instance and q()
 * the token task, which succeeds with a token made once per process.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private static final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging n() {
        return instance;
    }

    public Task<String> q() {
        return Tasks.forResult(token);
    }
}
