/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.lambda$24_aroundBody140, passing on
 * the seven values that were stored in the closure's state when it was built.
 */
package org.fenlario.storage.device;

import java.util.concurrent.atomic.AtomicBoolean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.nvme.NvmeServerVO;

public class StorageDeviceManagerImpl$AjcClosure141 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure141(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The casts follow the body's parameter order: the target instance is in slot 0 and the
        // JoinPoint is in slot 6. If the array is in the wrong order, this line throws
        // ClassCastException.
        StorageDeviceManagerImpl.lambda$24_aroundBody140((StorageDeviceManagerImpl)state[0],(StorageDeviceManagerImpl.AttachNvmeServerContext)state[1],(AtomicBoolean)state[2],(NvmeServerVO)state[3],(HostVO)state[4],(WhileCompletion)state[5],(JoinPoint)state[6]);
        return null;
    }
}
