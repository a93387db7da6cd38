/*
 * AroundClosure that AsyncBackupAspect uses in fail to reach fail_aroundBody6. It takes the
 * completion from its run arguments and the error code from captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$19$2$AjcClosure7 extends AroundClosure {
    public CbtBackupManagerImpl$19$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$19$2.fail_aroundBody6((CbtBackupManagerImpl$19$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
