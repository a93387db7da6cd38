/*
 * Innermost success closure: it casts args[0] to OfflineBlockCommitCompletion and state[1] to
 * OfflineCommitSnapshotRsp, then calls successBody, which records the size.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public
/* synthetic */ class OfflineBlockCommitSuccessBodyClosure extends AroundClosure {
    public OfflineBlockCommitSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OfflineBlockCommitCompletion.successBody((OfflineBlockCommitCompletion) args[0], (SharedBlockKvmCommands.OfflineCommitSnapshotRsp) state[1]);
        return null;
    }
}
