/*
 * Outer fail closure created by fail(). run passes the completion and the error to
 * fail_aroundBody6. That method applies the single-call advice, and the inner closure then
 * continues the rollback.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$45$2$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$2$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$2.fail_aroundBody6((CdpBackupStorageManagerImpl$45$2) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
