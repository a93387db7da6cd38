/*
 * Lets the AsyncBackupAspect advice resume the loop-end completion; run calls done_aroundBody0
 * with the completion from its argument array and the error list from state slot 1.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageDeviceManagerImpl$51$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$51$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$51.done_aroundBody0((StorageDeviceManagerImpl$51)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
