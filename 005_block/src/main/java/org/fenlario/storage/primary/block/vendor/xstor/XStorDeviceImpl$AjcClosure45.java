/*
 * Captures a call to lambda$1 for around advice; run passes the stored device, completion and
 * Integer to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class XStorDeviceImpl$AjcClosure45 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure45(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion precedes the Integer, in slots 1 and 2.
        XStorDeviceImpl.lambda$1_aroundBody44((XStorDeviceImpl)state[0], (Completion)state[1], (Integer)state[2], (JoinPoint)state[3]);
        return null;
    }
}
