/*
 * Innermost failure closure: once CompletionSingleCallAspect's around advice proceeds, run hands
 * the ImportImageCompletion from args[0] and the ErrorCode in state[1] to failBody.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImportFailBodyClosure extends AroundClosure {

    public ImportFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImportVmBackupFlow.ImportImageCompletion.failBody((ImportVmBackupFlow.ImportImageCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
