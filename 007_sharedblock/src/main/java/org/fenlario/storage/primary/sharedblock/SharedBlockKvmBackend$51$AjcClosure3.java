/*
 * Around-closure for the task's outer run path. Its run method takes the task from its argument
 * array and the sync task chain from captured state slot 1, then calls run_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockKvmBackend$51$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$51$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        SharedBlockKvmBackend$51.run_aroundBody2((SharedBlockKvmBackend$51)args[0], (SyncTaskChain)temp[1]);
        return null;
    }
}
