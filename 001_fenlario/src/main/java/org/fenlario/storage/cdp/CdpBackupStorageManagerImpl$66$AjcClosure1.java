/*
 * Around closure for CdpBackupStorageManagerImpl$66.done: it runs done_aroundBody0 with the
 * handler taken from args[0] and the ErrorCodeList held at index 1 of the captured state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CdpBackupStorageManagerImpl$66$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$66$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$66.done_aroundBody0((CdpBackupStorageManagerImpl$66) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
