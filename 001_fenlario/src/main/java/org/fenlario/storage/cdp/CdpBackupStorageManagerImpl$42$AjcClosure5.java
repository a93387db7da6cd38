/*
 * Around-advice closure on the failure path of CdpBackupStorageManagerImpl$42. Its run casts
 * args[0] to the completion, takes the ErrorCode from index 1 of its state and calls
 * fail_aroundBody4.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$42$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$42$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$42.fail_aroundBody4((CdpBackupStorageManagerImpl$42) args[0], (ErrorCode) state[1]);
        return null;
    }
}
