/*
 * Around-closure that lets advice proceed into handle_aroundBody0 of StorageDeviceManagerImpl$48.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$48$AjcClosure1 extends AroundClosure { 
    public StorageDeviceManagerImpl$48$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // The handler comes from slot 0 of the run arguments and the Map from captured state slot
        // 1.
        StorageDeviceManagerImpl$48.handle_aroundBody0((StorageDeviceManagerImpl$48)args[0], (Map)state[1]); 
        return null; 
    } 
}
