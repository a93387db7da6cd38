/*
 * Closure for the CancelDownloadBitsFromKVMHostToPrimaryStorageMsg handler. It calls
 * handle_aroundBody114 with the captured storage base, message and join point.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure115 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure115(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Casts captured state 0, 1 and 2 to storage base, cancel message and JoinPoint. The run
        // array argument is not used here.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody114((SharedBlockGroupPrimaryStorageBase) state[0],
                (CancelDownloadBitsFromKVMHostToPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
