/*
 * Lets AspectJ around advice resume the manager's handle body for
 * APIMountVmInstanceRecoveryPointMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointMsg;

public class CdpBackupStorageManagerImpl$AjcClosure73 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure73(Object[] args) {
        super(args);
    }

    /**
     * Unpacks the three captured slots, ignoring the args parameter. A mismatched type throws
     * ClassCastException, and null is returned.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody72((CdpBackupStorageManagerImpl) state[0], (APIMountVmInstanceRecoveryPointMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
