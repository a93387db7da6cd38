/*
 * Lets AspectJ around advice continue into enableMultipathDevice. run reads the target, host,
 * completion and join point from the saved state, invokes the body with them and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure25 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.enableMultipathDevice_aroundBody24((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
