/*
 * Innermost fail closure for stop-cdp. run hands the completion and the error code to
 * fail_aroundBody4, which ignores the error and continues the rollback just as success does.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$45$2$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$2$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$2.fail_aroundBody4((CdpBackupStorageManagerImpl$45$2) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
