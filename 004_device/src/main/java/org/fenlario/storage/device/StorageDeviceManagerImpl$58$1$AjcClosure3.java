/*
 * Closure that an around advice calls for success: it casts args[0] to
 * StorageDeviceManagerImpl$58$1 and calls success_aroundBody2, which adds the single-call advice.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$58$1$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$58$1$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl$58$1.success_aroundBody2((StorageDeviceManagerImpl$58$1)args[0]);
        return null;
    }
}
