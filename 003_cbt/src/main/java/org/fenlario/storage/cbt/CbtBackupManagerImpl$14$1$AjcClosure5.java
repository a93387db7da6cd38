/*
 * Calls fail_aroundBody4 with the completion from args[0] and the error code from stored state
 * index 1, which fails the trigger; it returns null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$14$1$AjcClosure5 extends AroundClosure {
    public CbtBackupManagerImpl$14$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$14$1.fail_aroundBody4((CbtBackupManagerImpl$14$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
