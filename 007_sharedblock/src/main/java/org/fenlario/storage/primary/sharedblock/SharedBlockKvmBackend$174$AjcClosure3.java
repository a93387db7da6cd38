/*
 * Async-backup closure. run casts args[0] to the completion and takes the response from saved
 * state slot 1 for success_aroundBody2, which adds the single-call guard.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$174$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$174$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] saved = this.state;
        SharedBlockKvmBackend$174.success_aroundBody2((SharedBlockKvmBackend$174) args[0],
                (SharedBlockKvmCommands.CleanupVmMetadataRsp) saved[1]);
        return null;
    }
}
