/*
 * Innermost failure closure: run passes the completion from args[0] and the ErrorCode captured in
 * state[1] to fail_aroundBody4, which fails the flow trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CommitSnapshotFlowCompletionAjcClosure5 extends AroundClosure {
    public CommitSnapshotFlowCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CommitSnapshotFlowCompletion.fail_aroundBody4((CommitSnapshotFlowCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
