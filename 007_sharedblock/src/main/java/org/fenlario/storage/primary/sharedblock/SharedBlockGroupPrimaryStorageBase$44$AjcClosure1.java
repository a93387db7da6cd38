/*
 * Lets CompletionSingleCallAspect advice proceed into
 * SharedBlockGroupPrimaryStorageBase$44.success_aroundBody0, which sends the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;

public class SharedBlockGroupPrimaryStorageBase$44$AjcClosure1 extends AroundClosure { 

    public SharedBlockGroupPrimaryStorageBase$44$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run arguments and the reply from slot 1 of the captured
        // state; the result is null.
        SharedBlockGroupPrimaryStorageBase$44.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$44) args[0], (AskInstallPathForNewSnapshotReply) state[1]);
        return null;
    }

}
