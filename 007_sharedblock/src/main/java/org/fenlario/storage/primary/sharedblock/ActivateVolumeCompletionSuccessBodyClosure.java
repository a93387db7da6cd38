/*
 * Adapts an around-advice call into ActivateVolumeCompletion.successBody, casting args[0] to the
 * completion whose result is being reported; always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateVolumeCompletionSuccessBodyClosure extends AroundClosure {
    public ActivateVolumeCompletionSuccessBodyClosure(Object[] args){super(args);}
    public Object run(Object[] args){ ActivateVolumeCompletion.successBody( (org.fenlario.storage.primary.sharedblock.ActivateVolumeCompletion)args[0] );return null;}
}
