/*
 * Adapts a stored {task, chain} array to MiniStorageBase$38.run_aroundBody0. That step updates the
 * replication size and advances the chain.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MiniStorageBase$38$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$38$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = new Object[((AroundClosure) this).state.length];
        System.arraycopy((Object[]) ((AroundClosure) this).state, 0, state, 0, state.length);
        // The task comes from args[0], and the chain comes from index 1 of the copied state.
        MiniStorageBase$38
                .run_aroundBody0((MiniStorageBase$38) args[0],
                        ((SyncTaskChain) state[1]));
        return null;
    }
}
