/*
 * Innermost layer of the success path in SharedBlockKvmBackend$167$2$1: once
 * CompletionSingleCallAspect lets the call proceed, run invokes success_aroundBody0, which
 * advances the flow trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$167$2$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$167$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$167$2$1.success_aroundBody0(((SharedBlockKvmBackend$167$2$1)args[0]) ,((SharedBlockKvmCommands.ExtendLogicalVolumeRsp)state[1]) );
        return null;
    }
}
