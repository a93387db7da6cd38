/*
 * Connects AspectJ around advice to the scanLocalRaid body. The constructor keeps the call's
 * arguments as state, and run passes the target, host, completion and join point back to the body
 * in that order.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure23 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.scanLocalRaid_aroundBody22((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
