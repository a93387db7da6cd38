/*
 * Closure that AsyncBackupAspect around advice receives from fail. Its run casts args[0] to the
 * completion and state[1] to the ErrorCode, then calls failWithAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GetVolumeSizeCompletionFailWithAspectClosure extends AroundClosure {
    public GetVolumeSizeCompletionFailWithAspectClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        GetVolumeSizeCompletion.failWithAspect((GetVolumeSizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
