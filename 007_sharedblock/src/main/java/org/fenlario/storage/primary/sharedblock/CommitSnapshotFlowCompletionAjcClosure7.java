/*
 * Outer failure closure used by AsyncBackupAspect: run calls fail_aroundBody6, which routes the
 * ErrorCode in state[1] through CompletionSingleCallAspect before the trigger fails.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CommitSnapshotFlowCompletionAjcClosure7 extends AroundClosure {
    public CommitSnapshotFlowCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CommitSnapshotFlowCompletion.fail_aroundBody6((CommitSnapshotFlowCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
