/*
 * Lets AspectJ around advice resume the manager's handle body for
 * APIGetVmInstanceRecoveryPointsMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIGetVmInstanceRecoveryPointsMsg;

public class CdpBackupStorageManagerImpl$AjcClosure71 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure71(Object[] args) {
        super(args);
    }

    /**
     * Uses the array captured at construction in the order manager, message, join point. It
     * ignores args and returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody70((CdpBackupStorageManagerImpl) state[0], (APIGetVmInstanceRecoveryPointsMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
