/*
 * Closure run by the AsyncBackup advice on the failure path; it continues to failSingleCall, which
 * wraps failBody in the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyNewVolumeSizeCompletionAjcClosure7 extends AroundClosure {
    public ApplyNewVolumeSizeCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Completion from run's arguments, error code from captured state index 1.
        ApplyNewVolumeSizeCompletion.failSingleCall((ApplyNewVolumeSizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
