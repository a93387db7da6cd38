/*
 * Closure that AsyncBackupAspect around advice receives from success. Its run casts args[0] to the
 * completion and state[1] to the EstimateTemplateSizeRsp, then calls successWithAspect, which
 * applies the single-call advice next.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.EstimateTemplateSizeRsp;

public class EstimateTemplateSizeCompletionSuccessWithAspectClosure extends AroundClosure {
    public EstimateTemplateSizeCompletionSuccessWithAspectClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        EstimateTemplateSizeCompletion.successWithAspect((EstimateTemplateSizeCompletion) args[0], (EstimateTemplateSizeRsp) state[1]);
        return null;
    }
}
