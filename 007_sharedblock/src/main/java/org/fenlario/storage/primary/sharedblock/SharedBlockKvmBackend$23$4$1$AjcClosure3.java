/*
 * Closure that the AsyncBackupAspect around-advice runs on the success path; it calls
 * success_aroundBody2, which adds the CompletionSingleCallAspect layer before the real success
 * logic.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$23$4$1$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$23$4$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$4$1.success_aroundBody2((SharedBlockKvmBackend$23$4$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
