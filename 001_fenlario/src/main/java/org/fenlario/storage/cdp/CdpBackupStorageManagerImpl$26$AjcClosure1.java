/*
 * AspectJ around-closure for $26's handle. When the advice proceeds, it casts args[0] to the
 * handler and passes it the Map kept in slot 1 of the stored state.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$26$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$26$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$26.handle_aroundBody0((CdpBackupStorageManagerImpl$26) args[0], (Map) state[1]);
        }
        return null;
    }
}
