/*
 * Closure handed to LogSafeAspect's around advice. Running it calls run_aroundBody0, the task
 * body, with the task from the argument array and the chain from stored state.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$35$AjcClosure1 extends AroundClosure
{
    public StorageDeviceManagerImpl$35$AjcClosure1(final Object[] result) {
        super(result);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        StorageDeviceManagerImpl$35.run_aroundBody0((StorageDeviceManagerImpl$35)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}
