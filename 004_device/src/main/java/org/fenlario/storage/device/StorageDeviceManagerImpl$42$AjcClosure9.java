/*
 * Lets an AspectJ around advice run StorageDeviceManagerImpl$42.onConnectSuccess_aroundBody8.
 * Unlike the other closures, it reads every value from state: the receiver at state[0], an
 * NvmeServerInventory, a HostVO, a WhileCompletion, and the JoinPoint at state[4].
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.nvme.NvmeServerInventory;

public class StorageDeviceManagerImpl$42$AjcClosure9 extends AroundClosure {
    public StorageDeviceManagerImpl$42$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$42.onConnectSuccess_aroundBody8((StorageDeviceManagerImpl$42) state[0], (NvmeServerInventory) state[1], (HostVO) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
