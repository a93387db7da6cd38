/*
 * Closure the async-safe advice proceeds through to disconnect one host; unlike the other
 * closures, it reads every value, including the join point, from its captured state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.nvme.NvmeServerVO;

public class StorageDeviceManagerImpl$46$AjcClosure1 extends AroundClosure { 
    public StorageDeviceManagerImpl$46$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // The slots must follow the order disconnectFromHost packs them in: flow, server, host,
        // loop completion, join point.
        StorageDeviceManagerImpl$46.lambda$0_aroundBody0((StorageDeviceManagerImpl$46)state[0], (NvmeServerVO)state[1], (HostVO)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]); 
        return null; 
    } 
}
