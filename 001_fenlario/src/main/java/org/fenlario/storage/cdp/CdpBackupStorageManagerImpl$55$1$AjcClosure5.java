/*
 * Around-advice closure that calls fail_aroundBody4 on CdpBackupStorageManagerImpl$55$1 with the
 * ErrorCode held at state[1] and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$55$1$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$55$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target instance comes from args[0] of run.
        CdpBackupStorageManagerImpl$55$1.fail_aroundBody4((CdpBackupStorageManagerImpl$55$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
