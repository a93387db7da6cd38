/*
 * Around-closure that hands task args[0] and chain state[1] to
 * SharedBlockKvmBackend$49.run_aroundBody2, so the async-backup advice can go on into the task
 * body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$49$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$49$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$49.run_aroundBody2((SharedBlockKvmBackend$49)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
