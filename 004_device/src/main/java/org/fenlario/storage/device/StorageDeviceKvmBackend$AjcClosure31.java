/*
 * Resumes detachScsiLunFromHost under AspectJ around advice. run unpacks the target, the LUN, a
 * String argument, the completion and the join point from state, calls the body and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storageDevice.ScsiLunVO;

public class StorageDeviceKvmBackend$AjcClosure31 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.detachScsiLunFromHost_aroundBody30((StorageDeviceKvmBackend) state[0], (ScsiLunVO) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
