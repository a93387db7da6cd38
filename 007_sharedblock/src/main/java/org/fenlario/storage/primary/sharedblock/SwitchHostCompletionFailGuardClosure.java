/*
 * Adapts an around-advice call into SwitchHostCompletion.failGuardBody, with the completion from
 * args[0] and the error code from state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SwitchHostCompletionFailGuardClosure extends AroundClosure {
    public SwitchHostCompletionFailGuardClosure(Object[] args){super(args);}
    public Object run(Object[] args){ SwitchHostCompletion.failGuardBody( (org.fenlario.storage.primary.sharedblock.SwitchHostCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1] );return null;}
}
