/*
 * Innermost fail closure: it passes the completion from args[0] and the ErrorCode from state[1] to
 * failBody, which fails the flow trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
/* synthetic */ class OfflineBlockCommitFailBodyClosure extends AroundClosure {
    public OfflineBlockCommitFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OfflineBlockCommitCompletion.failBody((OfflineBlockCommitCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
