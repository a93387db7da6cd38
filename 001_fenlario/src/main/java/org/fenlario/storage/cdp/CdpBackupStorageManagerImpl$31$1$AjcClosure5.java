/*
 * Closure for the failure path in $31$1. run takes the completion from args[0] and the error code
 * from state[1], then calls fail_aroundBody4.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$31$1$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$31$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$31$1.fail_aroundBody4((CdpBackupStorageManagerImpl$31$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
