/*
 * Outer failure closure given to the async-backup advice in fail. It reads the ErrorCode from
 * saved state index 1 and calls handleFailureSingleCall, which wraps handleFailure in the
 * single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TakeoverCandidateHostsCompletionAjcClosure7 extends AroundClosure {
    public TakeoverCandidateHostsCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TakeoverCandidateHostsCompletion.handleFailureSingleCall((TakeoverCandidateHostsCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
