/*
 * Adapts an around-advice call into ReleaseVolumeCompletion.successBody, casting args[0] to the
 * completion; always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseVolumeCompletionSuccessBodyClosure extends AroundClosure {
    public ReleaseVolumeCompletionSuccessBodyClosure(Object[] args){super(args);}
    public Object run(Object[] args){ ReleaseVolumeCompletion.successBody( (org.fenlario.storage.primary.sharedblock.ReleaseVolumeCompletion)args[0] );return null;}
}
