/*
 * AroundClosure through which the AsyncBackupAspect around advice runs
 * ComputeBackupModeDoneCompletion's completion body.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ComputeBackupModeDoneCompletionAjcClosure1 extends AroundClosure {
    public ComputeBackupModeDoneCompletionAjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Takes the completion from the args supplied by the advice and the error list from the
        // state array at index 1, as packed in done.
        ComputeBackupModeDoneCompletion.done_aroundBody0((ComputeBackupModeDoneCompletion) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
