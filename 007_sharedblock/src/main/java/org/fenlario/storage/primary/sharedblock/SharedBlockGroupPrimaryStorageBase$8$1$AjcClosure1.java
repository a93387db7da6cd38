/*
 * Innermost success closure for SharedBlockGroupPrimaryStorageBase$8$1: run calls
 * success_aroundBody0, which replies to the instantiate request and advances the task chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from run's args, and the reply from the state captured at
        // construction.
        SharedBlockGroupPrimaryStorageBase$8$1.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$8$1) args[0], (InstantiateVolumeOnPrimaryStorageReply) state[1]);
        return null;
    }
}
