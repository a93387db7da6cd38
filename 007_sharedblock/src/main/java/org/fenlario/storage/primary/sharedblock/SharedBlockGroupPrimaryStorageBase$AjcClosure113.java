/*
 * Closure for the DownloadBitsFromKVMHostToPrimaryStorageMsg handler. It passes the captured
 * storage base, message and join point to handle_aroundBody112.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;

public class SharedBlockGroupPrimaryStorageBase$AjcClosure113 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$AjcClosure113(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        // State index 0 is the storage base, 1 the download message and 2 the JoinPoint. Returns
        // null because the handler is void.
        SharedBlockGroupPrimaryStorageBase.handle_aroundBody112((SharedBlockGroupPrimaryStorageBase) state[0],
                (DownloadBitsFromKVMHostToPrimaryStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
