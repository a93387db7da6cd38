package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the single-call layer of SwitchHostCompletion.success inside the AsyncBackupAspect advice.
 */
public class SwitchHostCompletionSuccessGuardClosure extends AroundClosure {
    public SwitchHostCompletionSuccessGuardClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ SwitchHostCompletion.successGuardBody( (org.fenlario.storage.primary.sharedblock.SwitchHostCompletion)state_[0] );return null;}
}
