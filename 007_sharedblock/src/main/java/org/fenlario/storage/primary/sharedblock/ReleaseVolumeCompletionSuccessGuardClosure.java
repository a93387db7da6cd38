/*
 * Adapts an around-advice call into ReleaseVolumeCompletion.successGuardBody, casting args[0] to
 * the completion; it is the outer layer around the success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseVolumeCompletionSuccessGuardClosure extends AroundClosure {
    public ReleaseVolumeCompletionSuccessGuardClosure(Object[] args){super(args);}
    public Object run(Object[] args){ ReleaseVolumeCompletion.successGuardBody( (org.fenlario.storage.primary.sharedblock.ReleaseVolumeCompletion)args[0] );return null;}
}
