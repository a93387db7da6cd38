/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.lambda$25_aroundBody142 with the five
 * values that the constructor stored as state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetMsg;

public class StorageDeviceManagerImpl$AjcClosure143 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure143(Object[] args) {
        super(args);
    }
    /**
     * The args parameter is ignored; the call always uses the captured state, and proceed hands
     * null back to the advice.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.lambda$25_aroundBody142((StorageDeviceManagerImpl)state[0],(APIRefreshNvmeTargetMsg)state[1],(HostVO)state[2],(WhileCompletion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
