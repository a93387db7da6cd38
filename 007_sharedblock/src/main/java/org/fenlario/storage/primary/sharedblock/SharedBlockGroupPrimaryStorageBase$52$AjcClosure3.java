/*
 * Around closure handed to the async backup aspect. Running it enters success_aroundBody2, the
 * single call layer of the setup self fencer completion's success path, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class SharedBlockGroupPrimaryStorageBase$52$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$52$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$52.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$52) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
