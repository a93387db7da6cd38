/*
 * Closure that calls BlockCommitTriggerCompletion.failBody with the completion cast from args[0]
 * and the ErrorCode cast from state[1] of the array captured at construction.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
/* synthetic */ class BlockCommitTriggerFailBodyClosure extends AroundClosure {
    public BlockCommitTriggerFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockCommitTriggerCompletion.failBody((BlockCommitTriggerCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
