/*
 * Closure handed to the async-backup advice around fail. It runs the completion-once wrapper
 * fail_aroundBody6 with the completion from args[0] and the error from state index 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$6$1$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$6$1$AjcClosure7(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$6$1.fail_aroundBody6((CdpBackupStorageManagerImpl$6$1) args[0], (ErrorCode)state[1]);
        return null;
    }
}
