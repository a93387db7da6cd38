/*
 * Lets AspectJ around advice proceed into attachNvmeServerToClusterAndRetry_aroundBody62. The
 * constructor keeps the captured call in the inherited state array. run unpacks that array by
 * position, with the manager first and the JoinPoint last, and always returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure63 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds the int argument in boxed form, so Conversions.intValue unboxes it to match
        // the body's int parameter.
        StorageDeviceManagerImpl.attachNvmeServerToClusterAndRetry_aroundBody62((StorageDeviceManagerImpl) state[0], (StorageDeviceManagerImpl.AttachNvmeServerContext) state[1], Conversions.intValue(state[2]), (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
