/*
 * Around-advice closure for detachNvmeServerFromCluster_aroundBody72. run rebuilds the call from
 * five state slots: the manager, the NVMe server record, a list, the completion and the JoinPoint.
 * It returns null.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.device.nvme.NvmeServerVO;

public class StorageDeviceManagerImpl$AjcClosure73 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 is cast to the raw List type, so the types of its elements are not checked here.
        StorageDeviceManagerImpl.detachNvmeServerFromCluster_aroundBody72((StorageDeviceManagerImpl) state[0], (NvmeServerVO) state[1], (List) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
