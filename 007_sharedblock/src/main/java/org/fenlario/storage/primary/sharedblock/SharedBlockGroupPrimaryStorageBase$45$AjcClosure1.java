/*
 * Lets CompletionSingleCallAspect advice proceed into
 * SharedBlockGroupPrimaryStorageBase$45.success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$45$AjcClosure1 extends AroundClosure { 

    public SharedBlockGroupPrimaryStorageBase$45$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run arguments and the reply from slot 1 of the captured
        // state; null is returned.
        SharedBlockGroupPrimaryStorageBase$45.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$45) args[0], (TakeSnapshotOnSharedBlockGroupPrimaryStorageReply) state[1]);
        return null;
    }

}
