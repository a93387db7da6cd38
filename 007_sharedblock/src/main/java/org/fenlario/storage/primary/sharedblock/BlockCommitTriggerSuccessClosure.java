/*
 * Closure that calls BlockCommitTriggerCompletion.successSingleCallBody with the completion taken
 * from args[0]; the captured state is not read, and it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public
/* synthetic */ class BlockCommitTriggerSuccessClosure extends AroundClosure {
    public BlockCommitTriggerSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockCommitTriggerCompletion.successSingleCallBody((BlockCommitTriggerCompletion) args[0]);
        return null;
    }
}
