/*
 * Outer success closure: the AsyncBackupAspect advice calls run, which hands the completion to
 * success_aroundBody2 and so into the single-call guard.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$5$1$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$5$1.success_aroundBody2((StorageDeviceManagerImpl$5$1)args[0]);
        return null;
    }
}
