/*
 * Innermost closure for SharedBlockKvmBackend$155.run. It passes the task from args[0] and the
 * chain from state[1] to run_aroundBody0, which starts the shrink, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$155$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$155$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$155.run_aroundBody0((SharedBlockKvmBackend$155) args[0], (SyncTaskChain) state[1]);
        return ret;
    }
}
