/*
 * Closure that success() passes to the around advice of AsyncBackupAspect. run casts args[0] to
 * the completion and state[1] to AgentRsp, then continues into successSingleCall and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$1$AjcClosure3 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$1.successSingleCall((SharedBlockImageStoreKvmBackend$1) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
