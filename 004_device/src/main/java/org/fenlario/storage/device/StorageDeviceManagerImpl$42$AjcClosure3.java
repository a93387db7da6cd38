/*
 * Lets an AspectJ around advice run StorageDeviceManagerImpl$42.success_aroundBody2, with the
 * receiver from args[0] and the NvmeServerInventory from state[1]; the result is always null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.NvmeServerInventory;

public class StorageDeviceManagerImpl$42$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$42$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$42.success_aroundBody2((StorageDeviceManagerImpl$42) args[0], (NvmeServerInventory) state[1]);
        return null;
    }
}
