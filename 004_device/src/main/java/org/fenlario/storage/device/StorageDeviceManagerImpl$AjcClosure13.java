/*
 * An AroundClosure for handling a ConnectNvmeServerMsg; run passes the manager, message and join
 * point to handle_aroundBody12.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.ConnectNvmeServerMsg;

public class StorageDeviceManagerImpl$AjcClosure13 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure13(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // The connect message is taken from slot 1; the args parameter of run is ignored.
        StorageDeviceManagerImpl.handle_aroundBody12((StorageDeviceManagerImpl)state[0],(ConnectNvmeServerMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
