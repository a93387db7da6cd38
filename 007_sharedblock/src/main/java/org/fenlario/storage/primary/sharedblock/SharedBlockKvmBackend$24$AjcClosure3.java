/*
 * Around-advice closure for the AsyncBackupAspect call in SharedBlockKvmBackend$24.run: run takes
 * the task from args[0] and the chain from stored state[1] and calls run_aroundBody2, which adds
 * the LogSafeAspect layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$24$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$24$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$24.run_aroundBody2((SharedBlockKvmBackend$24)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
