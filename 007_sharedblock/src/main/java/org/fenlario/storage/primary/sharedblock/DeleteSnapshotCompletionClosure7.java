/*
 * Called from AsyncBackupAspect's around advice on fail; it unpacks the completion and error code
 * and enters fail_aroundBody6, which adds the single-call check before the fail body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-advice closure running the single-call wrapper of DeleteSnapshotCompletion.fail
public class DeleteSnapshotCompletionClosure7 extends AroundClosure {
    public DeleteSnapshotCompletionClosure7(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        DeleteSnapshotCompletion.fail_aroundBody6((DeleteSnapshotCompletion) os[0], (ErrorCode) state[1]);
        return null;
    }
}
