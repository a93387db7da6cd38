/*
 * Innermost around closure on the success path. run casts args[0] to the completion and calls
 * logAndNotifySuccess, always returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachVolumeCompletionLogClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        AttachVolumeCompletion.logAndNotifySuccess((AttachVolumeCompletion) args[0]);
        return null;
    }

    public AttachVolumeCompletionLogClosure(Object[] args) {
        super(args);
    }
}
