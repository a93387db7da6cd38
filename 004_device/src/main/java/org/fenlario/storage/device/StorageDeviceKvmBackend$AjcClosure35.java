/*
 * Resumes the advised lambda$0 body for AspectJ around advice. run unpacks the target, the host, a
 * plain Completion, a ReturnValueCompletion and the join point from state, then invokes the body.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure35 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The two completions sit in adjacent slots with different types, so swapping their order
        // would fail at the cast.
        StorageDeviceKvmBackend.lambda$0_aroundBody34((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], (Completion) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
