/*
 * Captures a checkLunSession call for around advice; run invokes the method body with the stored
 * device, LUN, string and completion.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure39 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure39(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 4 holds the join point, the last element of the array.
        XStorDeviceImpl.checkLunSession_aroundBody38((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
