/*
 * Closure that casts args[0] to BlockCommitTriggerCompletion and calls its successBody, the
 * innermost step of that completion's success path; it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public
/* synthetic */ class BlockCommitTriggerSuccessBodyClosure extends AroundClosure {
    public BlockCommitTriggerSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockCommitTriggerCompletion.successBody((BlockCommitTriggerCompletion) args[0]);
        return null;
    }
}
