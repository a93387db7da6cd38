package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ReleaseVolumeCompletion.successBody with the completion in slot 0.
 */
public class ReleaseVolumeCompletionSuccessBodyClosure extends AroundClosure {
    public ReleaseVolumeCompletionSuccessBodyClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ ReleaseVolumeCompletion.successBody( (org.fenlario.storage.primary.sharedblock.ReleaseVolumeCompletion)state_[0] );return null;}
}
