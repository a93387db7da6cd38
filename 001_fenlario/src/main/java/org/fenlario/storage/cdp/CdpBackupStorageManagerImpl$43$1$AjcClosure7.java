/*
 * Around-advice closure on the failure path of CdpBackupStorageManagerImpl$43$1. Its run casts
 * args[0] to the completion, takes the ErrorCode from index 1 of its state and calls
 * fail_aroundBody6.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$43$1$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$43$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$43$1.fail_aroundBody6((CdpBackupStorageManagerImpl$43$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
