/*
 * Closure run by the single-call advice on the failure path; it forwards to failBody, which
 * records the error and ends the loop.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ApplyNewVolumeSizeCompletionAjcClosure5 extends AroundClosure {
    public ApplyNewVolumeSizeCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error code is read from captured state index 1, matching how failSingleCall packs
        // it.
        ApplyNewVolumeSizeCompletion.failBody((ApplyNewVolumeSizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
