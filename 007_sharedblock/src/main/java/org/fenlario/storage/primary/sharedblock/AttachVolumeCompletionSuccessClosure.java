/*
 * Around closure given to the async-backup advice on success. run casts args[0] to the completion
 * and calls notifySuccessOnce, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachVolumeCompletionSuccessClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        AttachVolumeCompletion.notifySuccessOnce((AttachVolumeCompletion) args[0]);
        return null;
    }

    public AttachVolumeCompletionSuccessClosure(Object[] args) {
        super(args);
    }
}
