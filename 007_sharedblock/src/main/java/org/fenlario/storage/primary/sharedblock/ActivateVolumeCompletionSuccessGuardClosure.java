package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the single-call layer of ActivateVolumeCompletion.success inside the AsyncBackupAspect
 * advice.
 */
public class ActivateVolumeCompletionSuccessGuardClosure extends AroundClosure {
    public ActivateVolumeCompletionSuccessGuardClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ ActivateVolumeCompletion.successGuardBody( (org.fenlario.storage.primary.sharedblock.ActivateVolumeCompletion)state_[0] );return null;}
}
