/*
 * Around-closure that passes task args[0] and chain state[1] to
 * SharedBlockKvmBackend$5.run_aroundBody0, which builds and sends the takeover command.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$5$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$5.run_aroundBody0((SharedBlockKvmBackend$5)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
