package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ReleaseVolumeCompletion.successGuardBody with the completion in slot 0.
 */
public class ReleaseVolumeCompletionSuccessGuardClosure extends AroundClosure {
    public ReleaseVolumeCompletionSuccessGuardClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ ReleaseVolumeCompletion.successGuardBody( (org.fenlario.storage.primary.sharedblock.ReleaseVolumeCompletion)state_[0] );return null;}
}
