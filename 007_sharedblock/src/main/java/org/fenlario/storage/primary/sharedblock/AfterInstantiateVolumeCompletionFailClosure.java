/*
 * Innermost around closure on the failure path. run casts args[0] to the completion and takes the
 * error code from the captured state at index 1, calls notifyFail with them, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AfterInstantiateVolumeCompletionFailClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        AfterInstantiateVolumeCompletion.notifyFail((AfterInstantiateVolumeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }

    public AfterInstantiateVolumeCompletionFailClosure(Object[] args) {
        super(args);
    }
}
