/*
 * Carries the arguments of a done(ErrorCodeList) call on StorageDeviceManagerImpl$43 so the backup
 * aspect can proceed into its body.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageDeviceManagerImpl$43$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$43$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The error list is read from slot 1 of the saved state, matching the array built in done.
        StorageDeviceManagerImpl$43.done_aroundBody0((StorageDeviceManagerImpl$43)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
