/*
 * Closure handed to AsyncBackupAspect on the rollback completion's success path. Running it calls
 * success_aroundBody2, which wraps the body in the single-call advice.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$36$2$AjcClosure3 extends AroundClosure
{
    public StorageDeviceManagerImpl$36$2$AjcClosure3(final Object[] result) {
        super(result);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        StorageDeviceManagerImpl$36$2.success_aroundBody2((StorageDeviceManagerImpl$36$2)array[0]);
        return null;
    }
}
