/*
 * Captures a getPhysicalCapacityUsage call for around advice; run passes the stored device and
 * completion to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class XStorDeviceImpl$AjcClosure25 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure25(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 0 is the device, slot 1 the completion, slot 2 the join point.
        XStorDeviceImpl.getPhysicalCapacityUsage_aroundBody24((XStorDeviceImpl)state[0], (ReturnValueCompletion)state[1], (JoinPoint)state[2]);
        return null;
    }
}
