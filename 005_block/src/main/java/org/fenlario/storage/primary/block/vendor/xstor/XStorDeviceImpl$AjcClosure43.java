/*
 * Captures a getImageCacheLun call for around advice; run passes the stored device, a string and
 * the completion to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class XStorDeviceImpl$AjcClosure43 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure43(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 is the join point.
        XStorDeviceImpl.getImageCacheLun_aroundBody42((XStorDeviceImpl)state[0], (String)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
