/*
 * Around closure for the outer success layer: run hands the completion and the AgentRsp stored in
 * state slot 1 to success_aroundBody2, then returns null because the callback is void.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$127$1$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$127$1$AjcClosure3(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$127$1.success_aroundBody2((SharedBlockKvmBackend$127$1)objectArray[0], (SharedBlockKvmCommands.AgentRsp)objectArray2[1]);
        return null;
    }
}
