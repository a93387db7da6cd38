/*
 * Closure for the GetDownloadBitsFromKVMHostProgressMsg handler. It calls handle_aroundBody116
 * with the captured storage base, message and join point.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure117 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure117(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads storage base, progress message and JoinPoint from state indices 0 to 2. Returns
        // null, since the handler produces no value.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody116((SharedBlockGroupPrimaryStorageBase) state[0],
                (GetDownloadBitsFromKVMHostProgressMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
