/*
 * Outer success closure given to the async-backup advice in success. Its run calls
 * handleSuccessSingleCall, which adds the single-call layer before handleSuccess.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class TakeoverCandidateHostsCompletionAjcClosure3 extends AroundClosure {
    public TakeoverCandidateHostsCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TakeoverCandidateHostsCompletion.handleSuccessSingleCall((TakeoverCandidateHostsCompletion) args[0]);
        return null;
    }
}
