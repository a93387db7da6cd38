/*
 * Outer closure handed to AsyncBackupAspect by SharedBlockKvmBackend$155.run. It calls
 * run_aroundBody2, which adds LogSafeAspect advice before the shrink starts, and takes the chain
 * from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$155$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$155$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$155.run_aroundBody2((SharedBlockKvmBackend$155) args[0], (SyncTaskChain) state[1]);
        return ret;
    }
}
