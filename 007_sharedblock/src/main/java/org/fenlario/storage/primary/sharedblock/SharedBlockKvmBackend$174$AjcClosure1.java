/*
 * Single-call guard closure. run casts args[0] to the completion and takes the cleanup response
 * from saved state slot 1, then calls success_aroundBody0, the real success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$174$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$174$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] saved = this.state;
        SharedBlockKvmBackend$174.success_aroundBody0((SharedBlockKvmBackend$174) args[0],
                (SharedBlockKvmCommands.CleanupVmMetadataRsp) saved[1]);
        return null;
    }
}
