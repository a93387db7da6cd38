package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around closure handed to the async-backup advice on failure. run takes the completion from
 * args[0] and the error code from captured state index 1, then forwards them to notifyFailOnce and
 * returns null.
 */
public class AfterInstantiateVolumeCompletionFailSingleCallClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        AfterInstantiateVolumeCompletion.notifyFailOnce((AfterInstantiateVolumeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }

    public AfterInstantiateVolumeCompletionFailSingleCallClosure(Object[] args) {
        super(args);
    }
}
