/*
 * Captures a deleteLun call for around advice; run passes the stored device, an Integer and the
 * completion to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class XStorDeviceImpl$AjcClosure9 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure9(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Integer is cast, not unboxed, so a null passes through to the body.
        XStorDeviceImpl.deleteLun_aroundBody8((XStorDeviceImpl)state[0], (Integer)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
