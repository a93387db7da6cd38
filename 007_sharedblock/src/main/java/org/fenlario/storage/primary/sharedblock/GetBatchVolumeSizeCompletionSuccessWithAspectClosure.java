/*
 * Closure that AsyncBackupAspect around advice receives from success. Its run casts args[0] to the
 * completion and state[1] to the GetBatchVolumeSizeRsp, then calls successWithAspect, which adds
 * the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.GetBatchVolumeSizeRsp;

public class GetBatchVolumeSizeCompletionSuccessWithAspectClosure extends AroundClosure {
    public GetBatchVolumeSizeCompletionSuccessWithAspectClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        GetBatchVolumeSizeCompletion.successWithAspect((GetBatchVolumeSizeCompletion) args[0], (GetBatchVolumeSizeRsp) state[1]);
        return null;
    }
}
