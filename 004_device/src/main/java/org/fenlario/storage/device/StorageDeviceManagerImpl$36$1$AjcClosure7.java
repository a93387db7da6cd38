/*
 * Closure handed to AsyncBackupAspect on the failure path. Running it calls fail_aroundBody6 with
 * the completion from the argument array and the error code kept in state[1] since construction.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$36$1$AjcClosure7 extends AroundClosure
{
    public StorageDeviceManagerImpl$36$1$AjcClosure7(final Object[] result) {
        super(result);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        StorageDeviceManagerImpl$36$1.fail_aroundBody6((StorageDeviceManagerImpl$36$1)array[0], (ErrorCode)state[1]);
        return null;
    }
}
