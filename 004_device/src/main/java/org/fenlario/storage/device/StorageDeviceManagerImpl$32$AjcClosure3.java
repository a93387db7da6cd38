/*
 * Around-advice closure through which the async-backup advice proceeds to success_aroundBody2, the
 * detach completion's single-call layer.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$32$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$32$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Only the first proceed argument, the completion, is used.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$32.success_aroundBody2((StorageDeviceManagerImpl$32)args[0]);
        return null;
    }
}
