/*
 * Holds a deferred call that runs SharedBlockKvmBackend$146.successBody with the progress response
 * from state[1] once the single-call around-advice proceeds.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$146$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$146$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$146.successBody(((SharedBlockKvmBackend$146) args[0]), ((SharedBlockKvmCommands.GetDownloadBitsFromKVMHostProgressRsp) state[1]));
        return null;
    }
}
