/*
 * Captures a call to lambda$3 for around advice, the widest closure here, holding nine values plus
 * the join point that run forwards to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeProvisioningStrategy;

public class XStorDeviceImpl$AjcClosure47 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure47(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The List slots 2, 5 and 6 are raw lists, so their element types are not checked at this
        // cast.
        XStorDeviceImpl.lambda$3_aroundBody46((XStorDeviceImpl)state[0], (String)state[1], (List)state[2], (Integer[])state[3], (VolumeProvisioningStrategy)state[4], (List)state[5], (List)state[6], (Integer)state[7], (WhileCompletion)state[8], (JoinPoint)state[9]);
        return null;
    }
}
