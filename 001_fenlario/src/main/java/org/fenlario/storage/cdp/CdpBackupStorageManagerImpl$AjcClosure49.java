/*
 * Lets AspectJ around advice resume the manager's handle body for CancelVmVolumesRecoveryMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.CancelVmVolumesRecoveryMsg;

public class CdpBackupStorageManagerImpl$AjcClosure49 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure49(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the captured array into manager, message and join point. It ignores args and returns
     * null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody48((CdpBackupStorageManagerImpl) state[0], (CancelVmVolumesRecoveryMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
