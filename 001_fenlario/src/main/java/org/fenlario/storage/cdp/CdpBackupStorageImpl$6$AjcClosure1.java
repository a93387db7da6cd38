/*
 * Around-closure for CdpBackupStorageImpl$6.fail: run takes the callback from slot 0 of its
 * argument and the ErrorCode from slot 1 of the stored state, then calls fail_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$6$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageImpl$6$AjcClosure1(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] state) {
        Object[] params = this.state;
        CdpBackupStorageImpl$6.fail_aroundBody0((CdpBackupStorageImpl$6)state[0],(ErrorCode)params[1]);
        return null;
    }
}
