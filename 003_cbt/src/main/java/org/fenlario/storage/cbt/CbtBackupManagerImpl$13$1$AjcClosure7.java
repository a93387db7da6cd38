/*
 * Used by fail(): passes the completion from args[0] and the error code from stored state index 1
 * to fail_aroundBody6, the single-call advice layer; it returns null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$13$1$AjcClosure7 extends AroundClosure {
    public CbtBackupManagerImpl$13$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$13$1.fail_aroundBody6((CbtBackupManagerImpl$13$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
