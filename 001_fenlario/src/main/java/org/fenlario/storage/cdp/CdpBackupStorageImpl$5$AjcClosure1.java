/*
 * Around-closure for CdpBackupStorageImpl$5.fail: run takes the callback from slot 0 of its
 * argument and the ErrorCode from slot 1 of the stored state, then calls fail_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$5$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageImpl$5$AjcClosure1(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] state) {
        Object[] params = this.state;
        CdpBackupStorageImpl$5.fail_aroundBody0((CdpBackupStorageImpl$5)state[0],(ErrorCode)params[1]);
        return null;
    }
}
