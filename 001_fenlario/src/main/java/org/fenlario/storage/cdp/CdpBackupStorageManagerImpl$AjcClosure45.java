/*
 * Lets AspectJ around advice resume the manager's handle body for RevertVmFromCdpBackupMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

public class CdpBackupStorageManagerImpl$AjcClosure45 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure45(Object[] args) {
        super(args);
    }

    /**
     * Casts captured slots 0, 1 and 2 to the manager, the message and the join point. It discards
     * any result and returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody44((CdpBackupStorageManagerImpl) state[0], (RevertVmFromCdpBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
