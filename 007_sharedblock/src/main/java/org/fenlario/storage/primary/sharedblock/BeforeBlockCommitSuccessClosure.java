/*
 * Closure given to the AsyncBackupAspect around advice by BeforeBlockCommitCompletion.success; it
 * calls successSingleCallBody with the completion from args[0].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public
/* synthetic */ class BeforeBlockCommitSuccessClosure extends AroundClosure {
    public BeforeBlockCommitSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BeforeBlockCommitCompletion.successSingleCallBody((BeforeBlockCommitCompletion) args[0]);
        return null;
    }
}
