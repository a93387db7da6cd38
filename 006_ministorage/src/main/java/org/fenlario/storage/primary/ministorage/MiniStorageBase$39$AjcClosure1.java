/*
 * Adapts a stored {task, chain} array to MiniStorageBase$39.run_aroundBody0. That step persists
 * the replication record and advances the chain.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MiniStorageBase$39$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$39$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = new Object[((AroundClosure) this).state.length];
        System.arraycopy((Object[]) ((AroundClosure) this).state, 0, state, 0, state.length);
        // The task is taken from args[0], and the SyncTaskChain from index 1 of the copied state.
        MiniStorageBase$39
                .run_aroundBody0((MiniStorageBase$39) args[0],
                        ((SyncTaskChain) state[1]));
        return null;
    }
}
