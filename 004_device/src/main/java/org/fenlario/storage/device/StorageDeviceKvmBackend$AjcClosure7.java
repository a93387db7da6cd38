/*
 * Lets AspectJ around advice proceed into scanNvmeDevice. run unpacks the target, the host, a
 * boolean flag, a list, the completion and the join point from the saved state and calls the body.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure7 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds the boxed flag, which Conversions.booleanValue converts back to the
        // primitive parameter.
        StorageDeviceKvmBackend.scanNvmeDevice_aroundBody6((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], Conversions.booleanValue(state[2]), (List) state[3], (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
