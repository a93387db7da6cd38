/*
 * Lets the AsyncBackupAspect advice resume a success callback; run invokes success_aroundBody0 on
 * the object it is handed and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$52$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$52$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$52.success_aroundBody0((StorageDeviceManagerImpl$52)args[0]);
        return null;
    }
}
