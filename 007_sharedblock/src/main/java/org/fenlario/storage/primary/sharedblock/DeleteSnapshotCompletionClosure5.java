/*
 * Final step of the fail chain: called from CompletionSingleCallAspect's around advice, it casts
 * slot 0 to the completion and slot 1 of the stored state to the error code, then runs the fail
 * body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-advice closure running the body of DeleteSnapshotCompletion.fail
public class DeleteSnapshotCompletionClosure5 extends AroundClosure {
    public DeleteSnapshotCompletionClosure5(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        DeleteSnapshotCompletion.fail_aroundBody4((DeleteSnapshotCompletion) os[0], (ErrorCode) state[1]);
        return null;
    }
}
