/*
 * Outer success closure of the ping callback, run by AsyncBackupAspect's around advice; it enters
 * success_aroundBody2, which wraps the real body in CompletionSingleCallAspect advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$158$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$158$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$158.
                success_aroundBody2((SharedBlockKvmBackend$158) args[0],(SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
