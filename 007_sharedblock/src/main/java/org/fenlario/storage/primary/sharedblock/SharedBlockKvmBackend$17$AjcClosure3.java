/*
 * Lets AsyncBackup around advice resume the encrypt task. run casts args[0] to the task and
 * state[1] to the SyncTaskChain, then calls run_aroundBody2, which wraps the rest in LogSafe
 * advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$17$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$17$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$17.run_aroundBody2((SharedBlockKvmBackend$17) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
