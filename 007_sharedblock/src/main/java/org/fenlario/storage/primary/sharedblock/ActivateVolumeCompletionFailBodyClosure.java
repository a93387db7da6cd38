package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ActivateVolumeCompletion.failBody with the completion in slot 0 and the error code in slot
 * 1.
 */
public class ActivateVolumeCompletionFailBodyClosure extends AroundClosure {
    public ActivateVolumeCompletionFailBodyClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ ActivateVolumeCompletion.failBody( (org.fenlario.storage.primary.sharedblock.ActivateVolumeCompletion)state_[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1] );return null;}
}
