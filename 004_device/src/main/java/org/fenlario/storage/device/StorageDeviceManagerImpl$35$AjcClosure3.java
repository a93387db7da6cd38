/*
 * Closure handed to AsyncBackupAspect's around advice by the task's run method. Running it calls
 * run_aroundBody2, which adds the LogSafeAspect layer before the body.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$35$AjcClosure3 extends AroundClosure
{
    public StorageDeviceManagerImpl$35$AjcClosure3(final Object[] result) {
        super(result);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        StorageDeviceManagerImpl$35.run_aroundBody2((StorageDeviceManagerImpl$35)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}
