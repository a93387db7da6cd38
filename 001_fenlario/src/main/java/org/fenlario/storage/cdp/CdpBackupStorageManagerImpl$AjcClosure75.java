/*
 * Lets an AspectJ around advice proceed into the protect-recovery-point handler; the state array
 * holds the manager, the message and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIProtectVmInstanceRecoveryPointMsg;

public class CdpBackupStorageManagerImpl$AjcClosure75 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order is fixed: 0 is the manager, 1 is the message and 2 is the join point. The
        // handler's result is dropped and null is returned.
        CdpBackupStorageManagerImpl.handle_aroundBody74(((CdpBackupStorageManagerImpl) state[0]), ((APIProtectVmInstanceRecoveryPointMsg) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
