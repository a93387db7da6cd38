/*
 * Around-advice closure. Its run passes the completion from args[0] and the error list from
 * state[1] to done_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CreateVmBackupJob$5$AjcClosure1 extends AroundClosure {
    public CreateVmBackupJob$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmBackupJob$5.done_aroundBody0((CreateVmBackupJob$5) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
