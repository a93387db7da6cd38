/*
 * Innermost around closure on the failure path. run casts args[0] to the completion, takes the
 * error code from captured state index 1, calls notifyFail, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AttachVolumeCompletionFailClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        AttachVolumeCompletion.notifyFail((AttachVolumeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }

    public AttachVolumeCompletionFailClosure(Object[] args) {
        super(args);
    }
}
