/*
 * Closure that an around advice calls for success: it casts args[0] to
 * StorageDeviceManagerImpl$59$1 and calls success_aroundBody0, returning null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$59$1$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$59$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl$59$1.success_aroundBody0((StorageDeviceManagerImpl$59$1)args[0]);
        return null;
    }
}
