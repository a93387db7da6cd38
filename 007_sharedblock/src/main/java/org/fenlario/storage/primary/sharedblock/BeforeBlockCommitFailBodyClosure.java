/*
 * Innermost fail closure: it takes the completion from args[0] and the ErrorCode from state[1] of
 * the array captured at construction, then calls failBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
/* synthetic */ class BeforeBlockCommitFailBodyClosure extends AroundClosure {
    public BeforeBlockCommitFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BeforeBlockCommitCompletion.failBody((BeforeBlockCommitCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
