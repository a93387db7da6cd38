/*
 * Around closure that runs $67.fail_aroundBody4, the logging body of fail, with the instance from
 * args[0] and the ErrorCode held at index 1 of the captured state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$67$AjcClosure5 extends AroundClosure {

    public CdpBackupStorageManagerImpl$67$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$67.fail_aroundBody4((CdpBackupStorageManagerImpl$67) args[0], (ErrorCode) state[1]);
        return null;
    }
}
