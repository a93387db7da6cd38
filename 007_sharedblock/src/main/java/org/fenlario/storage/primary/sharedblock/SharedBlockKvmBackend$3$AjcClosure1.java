/*
 * Called from an around advice on SharedBlockKvmBackend$3's success; it casts slot 0 to that
 * object and slot 1 of the stored state to a ConnectRsp, then runs success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure running the success body of SharedBlockKvmBackend$3
public class SharedBlockKvmBackend$3$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$3$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        SharedBlockKvmBackend$3.success_aroundBody0((SharedBlockKvmBackend$3) os[0],
                (SharedBlockKvmCommands.ConnectRsp) state[1]);
        return null;
    }
}
