package com.giphy.sdk.ui;

import java.util.UUID;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Finishes setting up the ids of a pingback store in the background. No advertising id service is
 * at hand, so the UU id is made once (a random UUID) and an empty pingback id falls back to it.
 */
public final class InitCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PingbackIdStore store;

    public InitCoroutine(PingbackIdStore store, Continuation<? super Unit> completion) {
        this.store = store;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Only an empty UU id is replaced, so an existing one is kept.
        if (store.uuId.isEmpty()) {
            store.uuId = UUID.randomUUID().toString();
            store.writePref("UU_ID", store.uuId);
        }
        // This runs after the UU id step, so the fallback is never empty.
        if (store.pingbackId.isEmpty()) {
            store.pingbackId = store.uuId;
            store.writePref("PINGBACK_ID", store.pingbackId);
        }
        // Finishes without suspending, so the continuation is not used.
        return Unit.INSTANCE;
    }
}
