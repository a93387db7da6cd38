/*
 * Lets AspectJ around advice resume the manager's handle body for SyncCdpTaskStatusOnHostMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostMsg;

public class CdpBackupStorageManagerImpl$AjcClosure41 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure41(Object[] args) {
        super(args);
    }

    /**
     * The captured array must hold manager, message and join point at indexes 0 to 2. A mismatched
     * type throws ClassCastException.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody40((CdpBackupStorageManagerImpl) state[0], (SyncCdpTaskStatusOnHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
