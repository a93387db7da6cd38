/*
 * A closure for around advice: run calls CbtBackupManagerImpl$6$1.fail_aroundBody6 with the
 * instance in args[0] and the ErrorCode in state slot 1, then returns null.
 */
package org.fenlario.storage.cbt;

import org.fenlario.header.errorcode.ErrorCode;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$6$1$AjcClosure7 extends AroundClosure {
    public CbtBackupManagerImpl$6$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$6$1.fail_aroundBody6((CbtBackupManagerImpl$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
