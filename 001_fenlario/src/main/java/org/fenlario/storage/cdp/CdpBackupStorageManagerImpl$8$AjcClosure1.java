/*
 * Around closure for CdpBackupStorageManagerImpl$8.handle_aroundBody0: it passes the instance from
 * args[0], the ErrorCode from captured state index 1 and the Map from index 2.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$8$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$8.handle_aroundBody0((CdpBackupStorageManagerImpl$8) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
