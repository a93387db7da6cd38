/*
 * Around closure for the chain task's innermost body. It passes the task from run's argument array
 * and the chain from captured state slot 1 to run_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$ImageCache$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$ImageCache$1.run_aroundBody0((SharedBlockKvmBackend$ImageCache$1)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
