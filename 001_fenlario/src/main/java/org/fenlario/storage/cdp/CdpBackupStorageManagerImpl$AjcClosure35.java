/*
 * Lets AspectJ around advice resume the manager's handle body for EnableCdpTaskOnBackupStorageMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageMsg;

public class CdpBackupStorageManagerImpl$AjcClosure35 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure35(Object[] args) {
        super(args);
    }

    /**
     * Uses the array stored at construction, not the args parameter. Slot 0 must be the manager,
     * slot 1 the message and slot 2 the join point.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody34((CdpBackupStorageManagerImpl) state[0], (EnableCdpTaskOnBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
