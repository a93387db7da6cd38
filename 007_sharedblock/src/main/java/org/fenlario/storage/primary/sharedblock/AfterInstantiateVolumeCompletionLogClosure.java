package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost around closure on the success path. run casts args[0] to the completion and calls
 * logAndNotifySuccess, which logs and then notifies the caller. It always returns null.
 */
public class AfterInstantiateVolumeCompletionLogClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        AfterInstantiateVolumeCompletion.logAndNotifySuccess((AfterInstantiateVolumeCompletion) args[0]);
        return null;
    }

    public AfterInstantiateVolumeCompletionLogClosure(Object[] args) {
        super(args);
    }
}
