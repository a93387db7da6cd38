/*
 * Closure that success_aroundBody2 gives to CompletionSingleCallAspect around-advice. Its run
 * calls success_aroundBody0 with the target from slot 0 of the run array and the
 * GetVmInstanceMetadataRsp from captured state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

//CompletionSingleCallAspect
public class SharedBlockKvmBackend$172$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$172$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$172.success_aroundBody0((SharedBlockKvmBackend$172) args[0], (SharedBlockKvmCommands.GetVmInstanceMetadataRsp) state[1]);
        return null;
    }
}
