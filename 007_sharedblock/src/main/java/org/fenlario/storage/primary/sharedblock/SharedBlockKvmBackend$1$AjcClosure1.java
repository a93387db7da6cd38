/*
 * Around-advice closure that, when run, calls run_aroundBody0 with the task from its run arguments
 * and the SyncTaskChain captured in state[1], returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$1$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$1.run_aroundBody0(((SharedBlockKvmBackend$1) args[0]), ((SyncTaskChain) state[1]));
        return null;
    }
}
