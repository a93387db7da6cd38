/*
 * Closure that CompletionSingleCallAspect around advice receives from successWithAspect. Its run
 * casts args[0] to the completion and state[1] to the GetBatchVolumeSizeRsp, then calls
 * notifySuccess, which builds the batch reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.GetBatchVolumeSizeRsp;

public class GetBatchVolumeSizeCompletionNotifySuccessClosure extends AroundClosure {
    public GetBatchVolumeSizeCompletionNotifySuccessClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        GetBatchVolumeSizeCompletion.notifySuccess((GetBatchVolumeSizeCompletion) args[0], (GetBatchVolumeSizeRsp) state[1]);
        return null;
    }
}
