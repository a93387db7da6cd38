/*
 * Lets AspectJ around advice resume disableMultipathDevice. Arguments saved at construction are
 * cast back by position in run and handed to the body, and null is returned to the advice chain.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure27 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.disableMultipathDevice_aroundBody26((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
