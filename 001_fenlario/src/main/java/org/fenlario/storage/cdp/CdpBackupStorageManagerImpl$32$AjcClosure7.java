/*
 * Closure for the async-backup around-advice on failure: run takes the completion from the first
 * argument and the error code from state slot 1, then calls fail_aroundBody6.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$32$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
    public CdpBackupStorageManagerImpl$32$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$32.fail_aroundBody6((org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$32) args[0], (ErrorCode) state[1]);
        return null;
    }
}
