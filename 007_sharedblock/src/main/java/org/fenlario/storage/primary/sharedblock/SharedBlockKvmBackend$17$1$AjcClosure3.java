/*
 * Lets around advice resume the success path of the encrypt-volume completion. run casts args[0]
 * to that completion and state[1] to the agent response, then calls success_aroundBody2, which
 * hands the response to the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$17$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$17$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$17$1.success_aroundBody2((SharedBlockKvmBackend$17$1) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
