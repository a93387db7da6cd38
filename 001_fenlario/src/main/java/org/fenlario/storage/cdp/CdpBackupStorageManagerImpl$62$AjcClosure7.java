/*
 * Closure that runs fail_aroundBody6 of the $62 completion, passing the completion from args[0]
 * and the ErrorCode from state index 1, and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$62$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$62$AjcClosure7(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$62.fail_aroundBody6((CdpBackupStorageManagerImpl$62) args[0], (ErrorCode)state[1]);
        return null;
    }
}
