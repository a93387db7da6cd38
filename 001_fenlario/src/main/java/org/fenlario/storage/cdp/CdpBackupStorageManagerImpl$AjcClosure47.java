/*
 * Lets AspectJ around advice resume the manager's handle body for CreateVmFromCdpBackupMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;

public class CdpBackupStorageManagerImpl$AjcClosure47 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure47(Object[] args) {
        super(args);
    }

    /**
     * Uses this.state from construction rather than args. The order must be manager, message, join
     * point, or the casts fail.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody46((CdpBackupStorageManagerImpl) state[0], (CreateVmFromCdpBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
