/*
 * Resumes the attachScsiLunToVm body for AspectJ around advice. run casts the six saved slots to
 * the target, the LUN, the VM, the LUN-to-VM reference, the completion and the join point, then
 * calls the body.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storageDevice.ScsiLunVO;
import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO;
import org.fenlario.header.vm.VmInstanceVO;

public class StorageDeviceKvmBackend$AjcClosure29 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the body's parameter order exactly, because the casts are
        // positional.
        StorageDeviceKvmBackend.attachScsiLunToVm_aroundBody28((StorageDeviceKvmBackend) state[0], (ScsiLunVO) state[1], (VmInstanceVO) state[2], (ScsiLunVmInstanceRefVO) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
