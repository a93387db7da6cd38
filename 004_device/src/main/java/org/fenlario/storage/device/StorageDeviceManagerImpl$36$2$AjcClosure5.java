/*
 * Closure handed to CompletionSingleCallAspect on the rollback failure path. Running it calls
 * fail_aroundBody4 with the completion from the argument array and the error code from stored
 * state.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$36$2$AjcClosure5 extends AroundClosure
{
    public StorageDeviceManagerImpl$36$2$AjcClosure5(final Object[] result) {
        super(result);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        StorageDeviceManagerImpl$36$2.fail_aroundBody4((StorageDeviceManagerImpl$36$2)array[0], (ErrorCode)state[1]);
        return null;
    }
}
