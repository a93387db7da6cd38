/*
 * Lets AspectJ around advice proceed into scanFcDevice. run unpacks the target, the host, a
 * boolean flag, a list, the completion and the join point from state and calls the body.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure5 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue turns the flag boxed in slot 2 back into a primitive, and the
        // List is passed as a raw type.
        StorageDeviceKvmBackend.scanFcDevice_aroundBody4((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], Conversions.booleanValue(state[2]), (List) state[3], (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
