/*
 * run calls CdpBackupStorageManagerImpl$46$1.fail_aroundBody4 with the completion and the
 * ErrorCode it was built with. It returns null because the fail callback is void.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$46$1$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$46$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$46$1.fail_aroundBody4((CdpBackupStorageManagerImpl$46$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
