/*
 * Around closure that lets advice carry on into GetVolumeSizeCompletion.notifyFail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GetVolumeSizeCompletionNotifyFailClosure extends AroundClosure {
    public GetVolumeSizeCompletionNotifyFailClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from run's argument and the error from slot 1 of the array given at
        // construction.
        GetVolumeSizeCompletion.notifyFail((GetVolumeSizeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
