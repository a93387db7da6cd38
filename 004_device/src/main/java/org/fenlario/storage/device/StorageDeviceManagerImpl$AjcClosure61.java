/*
 * Lets AspectJ around advice resume
 * StorageDeviceManagerImpl.doAttachNvmeServerToCluster_aroundBody60 for an
 * APIAttachNvmeServerToClusterMsg, passing the Completion and the JoinPoint held in state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterMsg;

public class StorageDeviceManagerImpl$AjcClosure61 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure61(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The result is reported through the Completion in slot 2, so run returns only null; a
        // wrong type in any slot fails its cast first.
        StorageDeviceManagerImpl.doAttachNvmeServerToCluster_aroundBody60((StorageDeviceManagerImpl)state[0],(APIAttachNvmeServerToClusterMsg)state[1],(Completion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
