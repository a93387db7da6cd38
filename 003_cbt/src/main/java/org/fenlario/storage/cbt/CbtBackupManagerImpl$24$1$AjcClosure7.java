/*
 * Closure whose run hands the CbtBackupManagerImpl$24$1 from args[0] and the error code from
 * state[1] to fail_aroundBody6, then returns null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$24$1$AjcClosure7 extends AroundClosure {
    public CbtBackupManagerImpl$24$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$24$1.fail_aroundBody6((CbtBackupManagerImpl$24$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
