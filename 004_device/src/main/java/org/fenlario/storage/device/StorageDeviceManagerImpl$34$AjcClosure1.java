/*
 * Around-advice closure through which the async-backup advice proceeds to done_aroundBody0 of the
 * refresh completion.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageDeviceManagerImpl$34$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$34$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The completion comes from the proceed arguments and the error list from the state captured
     * at construction.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$34.done_aroundBody0((StorageDeviceManagerImpl$34)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
