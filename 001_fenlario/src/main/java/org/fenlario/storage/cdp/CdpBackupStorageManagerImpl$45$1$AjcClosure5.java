/*
 * Innermost fail closure for prepare-cdp. run hands the completion and the error code to
 * fail_aroundBody4, which fails the trigger. It is built by fail_aroundBody6 with the completion
 * and the error, in that order.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$45$1$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$1.fail_aroundBody4((CdpBackupStorageManagerImpl$45$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
