/*
 * AroundClosure that the single-call guard uses in fail to reach fail_aroundBody4, which passes
 * the error code on to the flow trigger.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$19$1$AjcClosure5 extends AroundClosure {
    public CbtBackupManagerImpl$19$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$19$1.fail_aroundBody4((CbtBackupManagerImpl$19$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
