/*
 * Outer fail closure created by fail(). run passes the completion and the error to
 * fail_aroundBody6, which applies the single-call advice before the trigger is failed. run returns
 * null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$45$1$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$1.fail_aroundBody6((CdpBackupStorageManagerImpl$45$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
