/*
 * Closure that lets around advice proceed into the body of
 * StorageDeviceKvmBackend.disconnectNvmeServer. Its state holds the backend, the NvmeServerVO, the
 * HostInventory, a plain Completion and the JoinPoint; run casts each back, passes them on and
 * returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.storage.device.nvme.NvmeServerVO;

public class StorageDeviceKvmBackend$AjcClosure13 extends AroundClosure
{
    public StorageDeviceKvmBackend$AjcClosure13(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        StorageDeviceKvmBackend.disconnectNvmeServer_aroundBody12((StorageDeviceKvmBackend)state[0], (NvmeServerVO)state[1], (HostInventory)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
