/*
 * Adapts an around-advice call into SwitchHostCompletion.successBody, casting args[0] to the
 * completion; always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SwitchHostCompletionSuccessBodyClosure extends AroundClosure {
    public SwitchHostCompletionSuccessBodyClosure(Object[] args){super(args);}
    public Object run(Object[] args){ SwitchHostCompletion.successBody( (org.fenlario.storage.primary.sharedblock.SwitchHostCompletion)args[0] );return null;}
}
