/*
 * Lets AspectJ around advice resume the manager's handle body for
 * APIDescribeVmInstanceRecoveryPointMsg.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIDescribeVmInstanceRecoveryPointMsg;

public class CdpBackupStorageManagerImpl$AjcClosure69 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure69(Object[] args) {
        super(args);
    }

    /**
     * Casts the captured array into manager, message and join point. A slot of the wrong type
     * throws ClassCastException, and the method returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.handle_aroundBody68((CdpBackupStorageManagerImpl) state[0], (APIDescribeVmInstanceRecoveryPointMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
