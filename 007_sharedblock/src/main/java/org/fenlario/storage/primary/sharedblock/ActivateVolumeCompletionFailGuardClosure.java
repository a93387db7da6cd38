/*
 * Adapts an around-advice call into ActivateVolumeCompletion.failGuardBody, taking the completion
 * from args[0] and the error code from slot 1 of its state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateVolumeCompletionFailGuardClosure extends AroundClosure {
    public ActivateVolumeCompletionFailGuardClosure(Object[] args){super(args);}
    public Object run(Object[] args){ ActivateVolumeCompletion.failGuardBody( (org.fenlario.storage.primary.sharedblock.ActivateVolumeCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1] );return null;}
}
