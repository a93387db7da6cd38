/*
 * Closure run by AsyncBackupAspect: run casts the first proceed argument to
 * ErrorCodesDoneCompletion, takes the ErrorCodeList from the array captured at construction, and
 * calls done_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ErrorCodesDoneCompletionClosure1 extends AroundClosure {
    public ErrorCodesDoneCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        ErrorCodeList errorCodeList = (ErrorCodeList) this.state[1];
        ErrorCodesDoneCompletion.done_aroundBody0((ErrorCodesDoneCompletion) target, errorCodeList);
        return null;
    }
}
