/*
 * Lets an AspectJ around advice proceed into the unprotect-recovery-point handler, which gets the
 * manager, the message and the join point from state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.APIUnprotectVmInstanceRecoveryPointMsg;

public class CdpBackupStorageManagerImpl$AjcClosure77 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts follow the fixed slot order 0, 1, 2. A slot holding the wrong type fails with
        // ClassCastException, and null is always returned.
        CdpBackupStorageManagerImpl.handle_aroundBody76(((CdpBackupStorageManagerImpl) state[0]), ((APIUnprotectVmInstanceRecoveryPointMsg) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
