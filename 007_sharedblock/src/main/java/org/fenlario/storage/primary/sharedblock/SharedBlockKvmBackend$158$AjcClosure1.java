/*
 * Innermost success closure of the ping callback: proceeding through it runs success_aroundBody0
 * with the callback and the response held in state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$158$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$158$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$158.success_aroundBody0((SharedBlockKvmBackend$158) args[0],(SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
