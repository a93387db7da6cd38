/*
 * Adapts an around-advice call into ActivateVolumeCompletion.successGuardBody, casting args[0] to
 * the completion; it is the outer layer around the success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateVolumeCompletionSuccessGuardClosure extends AroundClosure {
    public ActivateVolumeCompletionSuccessGuardClosure(Object[] args){super(args);}
    public Object run(Object[] args){ ActivateVolumeCompletion.successGuardBody( (org.fenlario.storage.primary.sharedblock.ActivateVolumeCompletion)args[0] );return null;}
}
