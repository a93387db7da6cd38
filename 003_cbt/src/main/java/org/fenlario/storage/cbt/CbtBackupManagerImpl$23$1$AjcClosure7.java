/*
 * Closure built by CbtBackupManagerImpl$23$1.fail for the async-backup around advice; run calls
 * fail_aroundBody6 with the completion from args[0] and the error code from state[1].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$23$1$AjcClosure7 extends AroundClosure {
    public CbtBackupManagerImpl$23$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$23$1.fail_aroundBody6((CbtBackupManagerImpl$23$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
