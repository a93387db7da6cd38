/*
 * Wraps the step that follows the backup aspect in StorageDeviceManagerImpl$45$1.success, leading
 * on into the single-call layer.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$45$1$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$45$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$45$1.success_aroundBody2((StorageDeviceManagerImpl$45$1)args[0]);
        return null;
    }
}
