/*
 * Replays handle_aroundBody184 for CancelDownloadBitsFromKVMHostToPrimaryStorageMsg when around
 * advice proceeds. It reads the backend, message, ReturnValueCompletion and JoinPoint from slots 0
 * to 3.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure185 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure185 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody184((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        // Returns null whatever the body produces.
        return null;
    }
}
