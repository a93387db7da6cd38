/*
 * Innermost closure on the rollback completion's success path, handed to
 * CompletionSingleCallAspect. Running it calls success_aroundBody0 on the completion from the
 * argument array.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$36$2$AjcClosure1 extends AroundClosure
{
    public StorageDeviceManagerImpl$36$2$AjcClosure1(final Object[] result) {
        super(result);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        StorageDeviceManagerImpl$36$2.success_aroundBody0((StorageDeviceManagerImpl$36$2)array[0]);
        return null;
    }
}
