package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure handed to the async-backup advice on success. run casts args[0] to the completion
 * and calls notifySuccessOnce, then returns null.
 */
public class AfterInstantiateVolumeCompletionSuccessClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        AfterInstantiateVolumeCompletion.notifySuccessOnce((AfterInstantiateVolumeCompletion) args[0]);
        return null;
    }

    public AfterInstantiateVolumeCompletionSuccessClosure(Object[] args) {
        super(args);
    }
}
