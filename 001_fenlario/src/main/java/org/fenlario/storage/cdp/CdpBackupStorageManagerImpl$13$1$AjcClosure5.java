package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$13$1$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$13$1$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * Takes the owner from args[0] and the error code from state[1], then runs the failure body.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$13$1.fail_aroundBody4((CdpBackupStorageManagerImpl$13$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
