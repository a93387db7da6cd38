/*
 * Closure that lets around advice proceed into the body of
 * StorageDeviceKvmBackend.connectNvmeServer. Its state holds, in this order, the backend, the
 * NvmeServerVO, the HostInventory, the completion and the JoinPoint; run casts each back, passes
 * them on and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;

public class StorageDeviceKvmBackend$AjcClosure11 extends AroundClosure
{
    public StorageDeviceKvmBackend$AjcClosure11(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        StorageDeviceKvmBackend.connectNvmeServer_aroundBody10((StorageDeviceKvmBackend)state[0], (NvmeServerVO)state[1], (HostInventory)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
