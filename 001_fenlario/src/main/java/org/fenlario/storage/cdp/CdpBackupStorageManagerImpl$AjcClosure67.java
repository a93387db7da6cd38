/*
 * Lets AspectJ around advice resume the manager's handle body for
 * APIGetVmInstanceProtectedRecoveryPointsMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIGetVmInstanceProtectedRecoveryPointsMsg;

public class CdpBackupStorageManagerImpl$AjcClosure67 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure67(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state, not args. Slot 0 must be the manager, slot 1 the message and slot 2 the
     * join point, and null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody66((CdpBackupStorageManagerImpl) state[0], (APIGetVmInstanceProtectedRecoveryPointsMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
