/*
 * Around-advice closure. Its run passes the CreateVmBackupJob$7 instance in args[0] and the
 * ErrorCode in state[1] to fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateVmBackupJob$7$AjcClosure5 extends AroundClosure {
    public CreateVmBackupJob$7$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmBackupJob$7.fail_aroundBody4((CreateVmBackupJob$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
