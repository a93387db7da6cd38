/*
 * Around closure for the outer success layer: run hands the completion and the AgentRsp stored in
 * state slot 1 to success_aroundBody2, then returns null because the callback is void.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$127$1$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$127$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$127$1.success_aroundBody2((SharedBlockKvmBackend$127$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
