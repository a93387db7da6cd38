/*
 * Lets an AspectJ around advice run StorageDeviceManagerImpl$4.success_aroundBody2, with the
 * receiver from args[0] and the device list from state[1]; run returns null.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$4$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$4$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$4.success_aroundBody2((StorageDeviceManagerImpl$4) args[0], (List) state[1]);
        return null;
    }
}
