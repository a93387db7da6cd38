/*
 * Resumes the advised lambda$1 body for AspectJ around advice. Unlike the other closures, its
 * state holds no backend instance: it holds only the completion, the single-flight task result and
 * the join point.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SingleFlightTaskResult;
import org.fenlario.header.core.Completion;

public class StorageDeviceKvmBackend$AjcClosure37 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.lambda$1_aroundBody36((Completion) state[0], (SingleFlightTaskResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
