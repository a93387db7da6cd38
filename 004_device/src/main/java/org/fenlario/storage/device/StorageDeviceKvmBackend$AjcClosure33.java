/*
 * Lets AspectJ around advice continue into detachScsiLunFromVm. run casts the saved slots back to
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

public class StorageDeviceKvmBackend$AjcClosure33 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure33(Object[] args) {
        super(args);
    }

    /**
     * Arguments are read from the closure's stored state, not from the args parameter, so anything
     * passed to run is ignored.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.detachScsiLunFromVm_aroundBody32((StorageDeviceKvmBackend) state[0], (ScsiLunVO) state[1], (VmInstanceVO) state[2], (ScsiLunVmInstanceRefVO) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
