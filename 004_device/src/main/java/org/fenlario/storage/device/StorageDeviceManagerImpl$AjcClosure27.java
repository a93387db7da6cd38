/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody26 for an
 * APIUpdateNvmeServerMsg, taking the target instance and the JoinPoint from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.APIUpdateNvmeServerMsg;

public class StorageDeviceManagerImpl$AjcClosure27 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure27(Object[] args) {
        super(args);
    }
    /**
     * The args parameter is ignored; the message comes from slot 1 of the stored state.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody26((StorageDeviceManagerImpl)state[0],(APIUpdateNvmeServerMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
