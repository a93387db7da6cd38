/*
 * run calls CdpBackupStorageManagerImpl$46$1.fail_aroundBody6 with the completion and the
 * ErrorCode it was built with. It returns null to the advice that proceeds into it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$46$1$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$46$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$46$1.fail_aroundBody6((CdpBackupStorageManagerImpl$46$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
