/*
 * Closure given to AsyncSafeAspect's around-advice for one host connect step of the refresh flow.
 * run unpacks its state array in the fixed order flow, message, host uuid, loop completion, join
 * point, and calls lambda$0_aroundBody0 with them.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;

public class StorageDeviceManagerImpl$19$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$19$AjcClosure1(Object[] state){
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$19.lambda$0_aroundBody0((StorageDeviceManagerImpl$19)state[0], (APIRefreshNvmeServerMsg)state[1], (String)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
