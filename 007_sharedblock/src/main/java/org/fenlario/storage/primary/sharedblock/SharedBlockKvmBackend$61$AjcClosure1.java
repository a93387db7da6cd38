/*
 * Around-advice closure for the innermost success step: run casts args[0] to
 * SharedBlockKvmBackend$61 and state[1] to ConnectRsp, then calls successBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$61$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$61$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$61.successBody((SharedBlockKvmBackend$61) args[0], (SharedBlockKvmCommands.ConnectRsp) state[1]);
        return null;
    }
}
