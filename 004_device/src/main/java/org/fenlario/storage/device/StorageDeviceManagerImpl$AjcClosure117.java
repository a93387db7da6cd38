/*
 * Replays a call that takes an IscsiServerInventory, a String and a NoErrorCompletion; run casts
 * these from state and calls access$12_aroundBody116.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;

public class StorageDeviceManagerImpl$AjcClosure117 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure117(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // A NoErrorCompletion, not a Completion, sits in slot 3, so this closure cannot share a
        // state array with the Completion-based ones.
        StorageDeviceManagerImpl.access$12_aroundBody116((StorageDeviceManagerImpl)state[0],(IscsiServerInventory)state[1],(String)state[2],(NoErrorCompletion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
