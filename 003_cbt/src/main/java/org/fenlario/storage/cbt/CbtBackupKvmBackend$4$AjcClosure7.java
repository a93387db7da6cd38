/*
 * Outer fail step for CbtBackupKvmBackend$4: run takes the completion from its arguments and the
 * error from captured slot 1, then calls fail_aroundBody6.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupKvmBackend$4$AjcClosure7 extends AroundClosure {

    public CbtBackupKvmBackend$4$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupKvmBackend$4.fail_aroundBody6((CbtBackupKvmBackend$4)args[0], (ErrorCode)state[1]);
        return null;
    }
}
