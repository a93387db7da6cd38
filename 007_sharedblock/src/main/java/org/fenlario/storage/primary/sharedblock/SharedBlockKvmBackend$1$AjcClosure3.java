/*
 * Around-advice closure for the outer run layer: it calls run_aroundBody2 with the task from its
 * run arguments and the SyncTaskChain from captured state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$1$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$1.run_aroundBody2(((SharedBlockKvmBackend$1) args[0]), ((SyncTaskChain) state[1]));
        return null;
    }
}
