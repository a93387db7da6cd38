/*
 * Holds a deferred call that runs SharedBlockKvmBackend$146.successGuarded, letting the
 * async-backup around-advice on success decide when the single-call layer runs.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$146$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$146$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$146.successGuarded(((SharedBlockKvmBackend$146) args[0]), ((SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressRsp) state[1]));
        return null;
    }
}
