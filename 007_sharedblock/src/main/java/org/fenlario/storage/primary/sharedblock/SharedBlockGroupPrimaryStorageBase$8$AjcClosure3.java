/*
 * Closure whose run calls SharedBlockGroupPrimaryStorageBase$8.run_aroundBody2, taking the
 * instance from run's args and the SyncTaskChain from captured state index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockGroupPrimaryStorageBase$8$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$8$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$8.run_aroundBody2((SharedBlockGroupPrimaryStorageBase$8) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
