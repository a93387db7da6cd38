/*
 * Closure that CompletionSingleCallAspect around advice receives from successWithAspect. Its run
 * casts args[0] to the completion and state[1] to the EstimateTemplateSizeRsp, then calls
 * notifySuccess, which builds the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.EstimateTemplateSizeRsp;

public class EstimateTemplateSizeCompletionNotifySuccessClosure extends AroundClosure {
    public EstimateTemplateSizeCompletionNotifySuccessClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        EstimateTemplateSizeCompletion.notifySuccess((EstimateTemplateSizeCompletion) args[0], (EstimateTemplateSizeRsp) state[1]);
        return null;
    }
}
