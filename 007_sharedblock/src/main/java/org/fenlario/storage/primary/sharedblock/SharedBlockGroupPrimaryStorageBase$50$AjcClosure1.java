/*
 * Around closure that runs success_aroundBody0, the real success body of the cancel self fencer
 * completion, which sends the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class SharedBlockGroupPrimaryStorageBase$50$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$50$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from the run argument and the response from slot one of the stored
        // state.
        SharedBlockGroupPrimaryStorageBase$50.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$50) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
