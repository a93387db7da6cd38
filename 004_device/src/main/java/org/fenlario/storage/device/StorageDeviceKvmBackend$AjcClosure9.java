/*
 * Resumes the scanHba body for AspectJ around advice. run casts the saved target, host, completion
 * and join point back by position, passes them to the body and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure9 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.scanHba_aroundBody8((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
