/*
 * Around closure that AsyncBackup advice runs on success. It reads the completion from run's first
 * argument and the wrapper from state slot 1, calls success_aroundBody2, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.kvm.KvmResponseWrapper;

public class SharedBlockGroupPrimaryStorageBase$34$AjcClosure3 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$34$AjcClosure3(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$34.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$34) args[0], (KvmResponseWrapper) state[1]);
        return null;
    }
}
