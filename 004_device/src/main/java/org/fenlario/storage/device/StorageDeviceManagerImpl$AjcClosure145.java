/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.lambda$26_aroundBody144 with the
 * eight values captured in state, one of which is a flag.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.iscsi.IscsiServerVO;

public class StorageDeviceManagerImpl$AjcClosure145 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure145(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 3 holds a boxed boolean, which Conversions.booleanValue unboxes for the primitive
        // parameter. The other slots are plain casts, with the target instance first and the
        // JoinPoint last.
        StorageDeviceManagerImpl.lambda$26_aroundBody144((StorageDeviceManagerImpl)state[0],(IscsiServerVO)state[1],(Map)state[2],Conversions.booleanValue(state[3]),(ErrorCodeList)state[4],(HostVO)state[5],(WhileCompletion)state[6],(JoinPoint)state[7]);
        return null;
    }
}
