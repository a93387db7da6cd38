package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs SwitchHostCompletion.successBody once the single-call advice proceeds.
 */
public class SwitchHostCompletionSuccessBodyClosure extends AroundClosure {
    public SwitchHostCompletionSuccessBodyClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ SwitchHostCompletion.successBody( (org.fenlario.storage.primary.sharedblock.SwitchHostCompletion)state_[0] );return null;}
}
