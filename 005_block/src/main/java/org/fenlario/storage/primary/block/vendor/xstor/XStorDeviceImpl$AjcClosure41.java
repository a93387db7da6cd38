/*
 * Captures a getLunMappedHosts call for around advice; run forwards the stored device, LUN and
 * completion to the method body and returns null.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure41 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure41(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Casts fail with ClassCastException if the state array is built in a different order.
        XStorDeviceImpl.getLunMappedHosts_aroundBody40((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
