/*
 * Around-advice closure that proceeds to success_aroundBody2 of StorageDeviceManagerImpl$35$1,
 * taking that object from the first proceed argument.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$35$1$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$35$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$35$1.success_aroundBody2((StorageDeviceManagerImpl$35$1)args[0]);
        return null;
    }
}
