/*
 * Adapts an around-advice call into ReleaseVolumeCompletion.failBody: casts args[0] to the
 * completion and reads the error code from slot 1 of its state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseVolumeCompletionFailBodyClosure extends AroundClosure {
    public ReleaseVolumeCompletionFailBodyClosure(Object[] args){super(args);}
    public Object run(Object[] args){ ReleaseVolumeCompletion.failBody( (org.fenlario.storage.primary.sharedblock.ReleaseVolumeCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1] );return null;}
}
