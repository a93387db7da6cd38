/*
 * Adapts an around-advice call into SwitchHostCompletion.successGuardBody, casting args[0]; it is
 * the outer layer around the success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SwitchHostCompletionSuccessGuardClosure extends AroundClosure {
    public SwitchHostCompletionSuccessGuardClosure(Object[] args){super(args);}
    public Object run(Object[] args){ SwitchHostCompletion.successGuardBody( (org.fenlario.storage.primary.sharedblock.SwitchHostCompletion)args[0] );return null;}
}
