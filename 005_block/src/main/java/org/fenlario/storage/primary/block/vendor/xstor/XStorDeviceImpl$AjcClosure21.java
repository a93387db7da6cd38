/*
 * Captures a resizeLun call on XStorDeviceImpl for around advice; run invokes the method body with
 * the stored device, LUN, long value and completion.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure21 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure21(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds a boxed number that Conversions.longValue turns back into the primitive
        // long the body expects.
        XStorDeviceImpl.resizeLun_aroundBody20((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], Conversions.longValue(state[2]), (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
