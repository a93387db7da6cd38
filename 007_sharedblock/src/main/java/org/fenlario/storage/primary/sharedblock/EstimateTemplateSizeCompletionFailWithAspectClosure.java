/*
 * Closure that AsyncBackupAspect around advice receives from fail. Its run takes the completion
 * from the args it is given and the ErrorCode from captured state index 1, then calls
 * failWithAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EstimateTemplateSizeCompletionFailWithAspectClosure extends AroundClosure {
    public EstimateTemplateSizeCompletionFailWithAspectClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        EstimateTemplateSizeCompletion.failWithAspect((EstimateTemplateSizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
