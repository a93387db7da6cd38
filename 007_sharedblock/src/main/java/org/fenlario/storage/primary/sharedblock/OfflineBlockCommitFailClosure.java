/*
 * Closure given to the AsyncBackupAspect around advice by OfflineBlockCommitCompletion.fail; it
 * forwards the completion from args[0] and the ErrorCode at state[1] to failSingleCallBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
/* synthetic */ class OfflineBlockCommitFailClosure extends AroundClosure {
    public OfflineBlockCommitFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OfflineBlockCommitCompletion.failSingleCallBody((OfflineBlockCommitCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
