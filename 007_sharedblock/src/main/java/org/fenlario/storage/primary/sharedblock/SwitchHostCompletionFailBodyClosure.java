/*
 * Adapts an around-advice call into SwitchHostCompletion.failBody, with the completion from
 * args[0] and the error code from state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SwitchHostCompletionFailBodyClosure extends AroundClosure {
    public SwitchHostCompletionFailBodyClosure(Object[] args){super(args);}
    public Object run(Object[] args){ SwitchHostCompletion.failBody( (org.fenlario.storage.primary.sharedblock.SwitchHostCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1] );return null;}
}
