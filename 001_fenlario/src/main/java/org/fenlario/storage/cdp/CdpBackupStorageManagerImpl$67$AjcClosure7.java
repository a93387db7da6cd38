/*
 * Around closure passed to AsyncBackupAspect from $67.fail; it calls fail_aroundBody6 with the
 * ErrorCode at state index 1, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$67$AjcClosure7 extends AroundClosure {

    public CdpBackupStorageManagerImpl$67$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$67.fail_aroundBody6((CdpBackupStorageManagerImpl$67) args[0], (ErrorCode) state[1]);
        return null;
    }
}
