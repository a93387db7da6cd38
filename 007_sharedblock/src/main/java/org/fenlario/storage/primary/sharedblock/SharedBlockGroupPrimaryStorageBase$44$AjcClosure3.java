/*
 * Lets AsyncBackupAspect advice on success proceed into success_aroundBody2 of
 * SharedBlockGroupPrimaryStorageBase$44, the next step of the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;

public class SharedBlockGroupPrimaryStorageBase$44$AjcClosure3 extends AroundClosure { 

    public SharedBlockGroupPrimaryStorageBase$44$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is read from the run arguments and the reply from slot 1 of the captured
        // state.
        SharedBlockGroupPrimaryStorageBase$44.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$44) args[0], (AskInstallPathForNewSnapshotReply) state[1]);
        return null;
    }

}
