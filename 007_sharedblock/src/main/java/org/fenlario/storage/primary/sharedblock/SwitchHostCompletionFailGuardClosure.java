package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the single-call layer of SwitchHostCompletion.fail inside the AsyncBackupAspect advice.
 */
public class SwitchHostCompletionFailGuardClosure extends AroundClosure {
    public SwitchHostCompletionFailGuardClosure(Object[] state_){super(state_);}
    public Object run(Object[] state_){ SwitchHostCompletion.failGuardBody( (org.fenlario.storage.primary.sharedblock.SwitchHostCompletion)state_[0], (org.fenlario.header.errorcode.ErrorCode)this.state[1] );return null;}
}
