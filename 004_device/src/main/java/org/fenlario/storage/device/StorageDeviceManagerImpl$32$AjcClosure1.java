/*
 * Around-advice closure through which the single-call advice proceeds to the detach completion's
 * innermost success body, success_aroundBody0.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$32$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$32$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The completion is taken from the first proceed argument.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$32.success_aroundBody0((StorageDeviceManagerImpl$32)args[0]);
        return null;
    }
}
