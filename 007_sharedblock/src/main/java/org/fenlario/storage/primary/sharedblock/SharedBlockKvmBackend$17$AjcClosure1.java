/*
 * Lets LogSafe around advice resume the encrypt task. run casts args[0] to the task and state[1]
 * to the SyncTaskChain, then calls run_aroundBody0, which builds and sends the command.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$17$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$17.run_aroundBody0((SharedBlockKvmBackend$17) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
