/*
 * Innermost success closure: casts args[0] to the completion, calls handleSuccess to advance the
 * trigger, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class TakeoverCandidateHostsCompletionAjcClosure1 extends AroundClosure {
    public TakeoverCandidateHostsCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        TakeoverCandidateHostsCompletion.handleSuccess((TakeoverCandidateHostsCompletion) args[0]);
        return null;
    }
}
