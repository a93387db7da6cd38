package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around closure that calls $64's fail_aroundBody4 with the completion from args[0] and the error
 * code from the saved state at index 1.
 */
public class CdpBackupStorageManagerImpl$64$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$64$AjcClosure5(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$64.fail_aroundBody4((CdpBackupStorageManagerImpl$64)args[0], (ErrorCode)state[1]);
        return null;
    }
}
