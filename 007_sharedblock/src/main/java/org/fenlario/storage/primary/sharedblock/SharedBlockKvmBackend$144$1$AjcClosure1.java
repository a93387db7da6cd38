/*
 * Closure for the innermost success body of SharedBlockKvmBackend$144$1: run passes args[0] as the
 * receiver and state[1] as the download response.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$144$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$144$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$144$1.success_aroundBody0((SharedBlockKvmBackend$144$1)args[0], (SharedBlockKvmCommands.DownloadBitsFromKVMHostRsp)state[1]);
        return null;
    }
}
