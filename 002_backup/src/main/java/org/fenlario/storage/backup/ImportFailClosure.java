/*
 * Outer failure closure for AsyncBackupAspect's around advice: run passes the completion in
 * args[0] and the ErrorCode in state[1] to failAround, which adds the next advice layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImportFailClosure extends AroundClosure {

    public ImportFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImportVmBackupFlow.ImportImageCompletion.failAround((ImportVmBackupFlow.ImportImageCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
