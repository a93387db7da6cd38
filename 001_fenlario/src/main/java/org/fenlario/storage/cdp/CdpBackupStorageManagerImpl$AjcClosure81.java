/*
 * Lets an AspectJ around advice proceed into the unmount-recovery-point handler, which receives
 * the manager, the message and the join point from state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointMsg;

public class CdpBackupStorageManagerImpl$AjcClosure81 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The unpacking uses the fixed slot order: manager, message, join point. The closure
        // always returns null.
        CdpBackupStorageManagerImpl.handle_aroundBody80(((CdpBackupStorageManagerImpl) state[0]), ((APIUnmountVmInstanceRecoveryPointMsg) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
