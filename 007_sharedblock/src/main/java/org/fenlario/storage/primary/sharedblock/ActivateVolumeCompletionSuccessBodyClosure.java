package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ActivateVolumeCompletion.successBody once the single-call advice proceeds.
 */
public class ActivateVolumeCompletionSuccessBodyClosure extends AroundClosure {
    public ActivateVolumeCompletionSuccessBodyClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ ActivateVolumeCompletion.successBody( (org.fenlario.storage.primary.sharedblock.ActivateVolumeCompletion)state_[0] );return null;}
}
