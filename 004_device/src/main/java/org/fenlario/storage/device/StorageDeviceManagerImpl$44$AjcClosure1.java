/*
 * Wraps the innermost success body of StorageDeviceManagerImpl$44 so that the single-call aspect
 * can proceed into it.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$44$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$44$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$44.success_aroundBody0((StorageDeviceManagerImpl$44)args[0]);
        return null;
    }
}
