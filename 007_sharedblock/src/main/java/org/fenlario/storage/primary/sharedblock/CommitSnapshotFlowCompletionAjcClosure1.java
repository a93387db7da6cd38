/*
 * Innermost success closure: run casts args[0] to the completion, takes the response from the
 * captured state[1], and calls success_aroundBody0, returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitSnapshotFlowCompletionAjcClosure1 extends AroundClosure {
    public CommitSnapshotFlowCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CommitSnapshotFlowCompletion.success_aroundBody0((CommitSnapshotFlowCompletion) args[0], (SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}
