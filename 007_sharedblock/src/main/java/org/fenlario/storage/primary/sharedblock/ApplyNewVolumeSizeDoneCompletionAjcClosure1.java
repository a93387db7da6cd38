/*
 * Closure run by the AsyncBackup advice around done(); it forwards the collected error list to
 * doneBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ApplyNewVolumeSizeDoneCompletionAjcClosure1 extends AroundClosure {
    public ApplyNewVolumeSizeDoneCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is cast from run's arguments and the error list from captured state index
        // 1.
        ApplyNewVolumeSizeDoneCompletion.doneBody((ApplyNewVolumeSizeDoneCompletion) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
