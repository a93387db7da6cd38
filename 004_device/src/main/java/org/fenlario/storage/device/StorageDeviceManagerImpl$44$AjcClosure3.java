/*
 * Wraps the step that follows the backup aspect in StorageDeviceManagerImpl$44.success, leading on
 * into the single-call layer.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$44$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$44$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$44.success_aroundBody2((StorageDeviceManagerImpl$44)args[0]);
        return null;
    }
}
