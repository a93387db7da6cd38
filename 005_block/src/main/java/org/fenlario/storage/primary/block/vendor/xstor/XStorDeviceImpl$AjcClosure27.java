/*
 * Captures a getLunByName call for around advice, storing the device, the name to look up and the
 * completion until run invokes the body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class XStorDeviceImpl$AjcClosure27 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure27(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // run's return value is null whatever the body does.
        XStorDeviceImpl.getLunByName_aroundBody26((XStorDeviceImpl)state[0], (String)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
