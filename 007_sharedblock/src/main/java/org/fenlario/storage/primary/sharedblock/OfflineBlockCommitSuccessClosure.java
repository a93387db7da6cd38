/*
 * Closure given to the AsyncBackupAspect around advice by OfflineBlockCommitCompletion.success; it
 * passes the completion from args[0] and the response at state[1] to successSingleCallBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public
/* synthetic */ class OfflineBlockCommitSuccessClosure extends AroundClosure {
    public OfflineBlockCommitSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OfflineBlockCommitCompletion.successSingleCallBody((OfflineBlockCommitCompletion) args[0], (SharedBlockKvmCommands.OfflineCommitSnapshotRsp) state[1]);
        return null;
    }
}
