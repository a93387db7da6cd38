/*
 * Replays handle_aroundBody182 for DownloadBitsFromKVMHostToPrimaryStorageMsg from four captured
 * slots: backend, message, ReturnValueCompletion and JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure183 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure183 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter of run is unused, and only the state array captured at construction
        // feeds the call.
        SharedBlockKvmBackend.handle_aroundBody182((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
