/*
 * Captures a pingHook call for around advice, storing only the device, a completion and the join
 * point, which run passes to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class XStorDeviceImpl$AjcClosure37 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure37(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        XStorDeviceImpl.pingHook_aroundBody36((XStorDeviceImpl)state[0], (Completion)state[1], (JoinPoint)state[2]);
        return null;
    }
}
