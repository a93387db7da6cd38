/*
 * Closure given to the AsyncBackupAspect around advice by BeforeBlockCommitCompletion.fail; it
 * forwards the completion from args[0] and the ErrorCode at state[1] to failSingleCallBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
/* synthetic */ class BeforeBlockCommitFailClosure extends AroundClosure {
    public BeforeBlockCommitFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BeforeBlockCommitCompletion.failSingleCallBody((BeforeBlockCommitCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
