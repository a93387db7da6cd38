/*
 * Inner success closure: run gives success_aroundBody0 the completion from its argument array and
 * the drive list from stored state slot 1.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$5$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$5.success_aroundBody0((StorageDeviceManagerImpl$5)args[0], (List)state[1]);
        return null;
    }
}
