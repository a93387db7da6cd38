/*
 * Closure that CompletionSingleCallAspect around advice receives from failWithAspect. Its run
 * casts args[0] and state[1], then calls notifyFail, which logs the warning.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GetBatchVolumeSizeCompletionNotifyFailClosure extends AroundClosure {
    public GetBatchVolumeSizeCompletionNotifyFailClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        GetBatchVolumeSizeCompletion.notifyFail((GetBatchVolumeSizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
