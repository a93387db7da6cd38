/*
 * Captures a takeSnapshot call on XStorDeviceImpl for around advice; run calls the method body
 * with the stored device, LUN and completion.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure29 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure29(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each slot is cast to its declared type, so a state array built in another order throws
        // ClassCastException.
        XStorDeviceImpl.takeSnapshot_aroundBody28((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
