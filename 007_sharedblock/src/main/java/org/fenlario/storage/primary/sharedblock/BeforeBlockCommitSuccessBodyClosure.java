/*
 * Closure for the CompletionSingleCallAspect around advice: it casts args[0] to
 * BeforeBlockCommitCompletion, calls successBody on it and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public
/* synthetic */ class BeforeBlockCommitSuccessBodyClosure extends AroundClosure {
    public BeforeBlockCommitSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BeforeBlockCommitCompletion.successBody((BeforeBlockCommitCompletion) args[0]);
        return null;
    }
}
