/*
 * Adapts an around-advice call into ActivateVolumeCompletion.failBody: casts args[0] to the
 * completion and reads the error code from slot 1 of its own state array.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ActivateVolumeCompletionFailBodyClosure extends AroundClosure {
    public ActivateVolumeCompletionFailBodyClosure(Object[] args){super(args);}
    public Object run(Object[] args){ ActivateVolumeCompletion.failBody( (org.fenlario.storage.primary.sharedblock.ActivateVolumeCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1] );return null;}
}
