/*
 * Around closure for CdpBackupStorageManagerImpl$7.handle: it runs handle_aroundBody0 with the
 * handler from args[0] and the workflow data Map at index 1 of the captured state.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$7$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$7.handle_aroundBody0((CdpBackupStorageManagerImpl$7) args[0], (Map) state[1]);
        return null;
    }
}
