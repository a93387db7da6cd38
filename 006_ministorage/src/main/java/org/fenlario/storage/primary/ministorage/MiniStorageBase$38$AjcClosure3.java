/*
 * Adapts a stored {task, chain} array to MiniStorageBase$38.run_aroundBody2. That step puts the
 * LogSafeAspect layer around the update.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class MiniStorageBase$38$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$38$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = new Object[((AroundClosure) this).state.length];
        System.arraycopy((Object[]) ((AroundClosure) this).state, 0, state, 0, state.length);
        // The chain is read from the copied state at index 1, the slot run fills with it.
        MiniStorageBase$38
                .run_aroundBody2((MiniStorageBase$38) args[0],
                        ((SyncTaskChain) state[1]));
        return null;
    }
}
