/*
 * Closure for the outer success wrapper of SharedBlockKvmBackend$144$1: run passes args[0] as the
 * receiver and state[1] as the response to success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$144$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$144$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$144$1.success_aroundBody2((SharedBlockKvmBackend$144$1)args[0], (SharedBlockKvmCommands.DownloadBitsFromKVMHostRsp)state[1]);
        return null;
    }
}
