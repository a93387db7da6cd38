/*
 * Innermost failure closure. It takes the completion from args[0] and the ErrorCode from saved
 * state index 1, then calls handleFailure, which fails the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class TakeoverCandidateHostsCompletionAjcClosure5 extends AroundClosure {
    public TakeoverCandidateHostsCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TakeoverCandidateHostsCompletion.handleFailure((TakeoverCandidateHostsCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
