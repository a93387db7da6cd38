/*
 * Middle layer of the success path: AsyncBackupAspect runs it, and it calls success_aroundBody2,
 * which routes the response through CompletionSingleCallAspect before the trigger moves on.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$167$2$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$167$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$167$2$1.success_aroundBody2(((SharedBlockKvmBackend$167$2$1)args[0]) ,((SharedBlockKvmCommands.ExtendLogicalVolumeRsp)state[1]) );
        return null;
    }
}
