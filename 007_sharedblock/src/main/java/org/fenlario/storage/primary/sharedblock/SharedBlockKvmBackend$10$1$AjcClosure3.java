/*
 * Around-advice closure for the outer success layer: run calls success_aroundBody2 with the task
 * from its run arguments and the AgentRsp from captured state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$10$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$10$1$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$10$1.success_aroundBody2(((SharedBlockKvmBackend$10$1) args[0]), ((SharedBlockKvmCommands.AgentRsp) state[1]));
        return null;
    }
}
