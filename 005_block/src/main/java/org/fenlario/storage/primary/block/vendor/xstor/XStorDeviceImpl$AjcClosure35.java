/*
 * Captures a checkBits call for around advice; run forwards the stored device, string, Long and
 * completion to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class XStorDeviceImpl$AjcClosure35 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure35(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Long slot is cast, not unboxed, so a null there reaches the body as null.
        XStorDeviceImpl.checkBits_aroundBody34((XStorDeviceImpl)state[0], (String)state[1], (Long)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
