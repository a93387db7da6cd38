/*
 * Holds the target device, the createLunFromSnapshot arguments and the join point captured for
 * around advice, and run replays that call on the stored values.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure19 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure19(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are positional: 0 is the device, 1 to 4 the arguments, 5 the join point.
        XStorDeviceImpl.createLunFromSnapshot_aroundBody18((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (String)state[2], (VolumeProvisioningStrategy)state[3], (ReturnValueCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}
