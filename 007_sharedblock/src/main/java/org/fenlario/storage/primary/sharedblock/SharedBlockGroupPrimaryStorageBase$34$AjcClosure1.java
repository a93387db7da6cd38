/*
 * Around closure for the innermost success step of the per-host completion. It reads the
 * completion from run's first argument and the response wrapper from state slot 1, calls
 * success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class SharedBlockGroupPrimaryStorageBase$34$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$34$AjcClosure1(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$34.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$34) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
