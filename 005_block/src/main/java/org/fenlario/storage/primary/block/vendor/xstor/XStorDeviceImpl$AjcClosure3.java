/*
 * Captures a createLunMap call for around advice, keeping the device, the LUN, the host reference
 * and the completion until run invokes the method body with them.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure3 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The LUN comes before the host reference here, the reverse of the checkLunHasMappedToHost
        // closure's order.
        XStorDeviceImpl.createLunMap_aroundBody2((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (BlockPrimaryStorageHostRefVO)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
