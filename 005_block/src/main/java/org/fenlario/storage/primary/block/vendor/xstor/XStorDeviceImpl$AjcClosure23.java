/*
 * Captures an updateLunName call for around advice and, on run, hands the stored device, LUN, name
 * string and completion to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure23 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure23(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Inputs are read from the state array captured at construction, not from the args
        // parameter; slot 4 is the join point.
        XStorDeviceImpl.updateLunName_aroundBody22((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (String)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
