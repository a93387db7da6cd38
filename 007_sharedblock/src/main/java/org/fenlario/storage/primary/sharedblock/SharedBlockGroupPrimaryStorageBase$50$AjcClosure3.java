/*
 * Around closure handed to the async backup aspect. Running it enters success_aroundBody2, the
 * single call layer of the cancel self fencer completion's success path, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class SharedBlockGroupPrimaryStorageBase$50$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$50$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$50.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$50) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
