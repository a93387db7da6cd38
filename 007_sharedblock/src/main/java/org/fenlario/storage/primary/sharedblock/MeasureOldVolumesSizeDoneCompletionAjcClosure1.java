/*
 * Closure run by the AsyncBackup advice around done(); it forwards the collected error list to
 * doneBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MeasureOldVolumesSizeDoneCompletionAjcClosure1 extends AroundClosure {
    public MeasureOldVolumesSizeDoneCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Completion comes from run's arguments; the error list is taken from captured state index
        // 1.
        MeasureOldVolumesSizeDoneCompletion.doneBody((MeasureOldVolumesSizeDoneCompletion) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
