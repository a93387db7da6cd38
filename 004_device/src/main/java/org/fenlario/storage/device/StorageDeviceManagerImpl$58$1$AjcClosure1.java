/*
 * Closure that an around advice calls to run the success body: it casts args[0] to
 * StorageDeviceManagerImpl$58$1 and calls success_aroundBody0, returning null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$58$1$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$58$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl$58$1.success_aroundBody0((StorageDeviceManagerImpl$58$1)args[0]);
        return null;
    }
}
