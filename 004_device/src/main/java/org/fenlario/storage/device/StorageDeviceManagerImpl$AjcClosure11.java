/*
 * Replays handling of a RefreshNvmeMsg, the message type NvmeRefreshFlow sends, by passing three
 * captured slots to handle_aroundBody10.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.RefreshNvmeMsg;

public class StorageDeviceManagerImpl$AjcClosure11 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // Slot 1 must hold a RefreshNvmeMsg, or the cast throws ClassCastException.
        StorageDeviceManagerImpl.handle_aroundBody10((StorageDeviceManagerImpl)state[0],(RefreshNvmeMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
