package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure running the single-call wrapper of the success body of SharedBlockKvmBackend$3
public class SharedBlockKvmBackend$3$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$3$AjcClosure3(Object[] os) {
        super(os);
    }

    /**
     * Targets the single-call wrapper rather than the success body, with the same argument
     * positions as AjcClosure1.
     */
    public Object run(Object[] os) {
        Object[] state = super.state;
        SharedBlockKvmBackend$3.success_aroundBody2((SharedBlockKvmBackend$3) os[0],
                (SharedBlockKvmCommands.ConnectRsp) state[1]);
        return null;
    }
}
