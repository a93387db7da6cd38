/*
 * Closure handed to AsyncBackupAspect on success: run calls success_aroundBody2 with the
 * completion and the response in state[1], which then adds CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class CommitSnapshotFlowCompletionAjcClosure3 extends AroundClosure {
    public CommitSnapshotFlowCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CommitSnapshotFlowCompletion.success_aroundBody2((CommitSnapshotFlowCompletion) args[0], (SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}
