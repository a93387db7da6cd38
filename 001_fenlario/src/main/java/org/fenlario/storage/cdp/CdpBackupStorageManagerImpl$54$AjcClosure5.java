/*
 * Closure that fail_aroundBody6 gives to CompletionSingleCallAspect; running it sets the error on
 * the reply and sends it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$54$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$54$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The ErrorCode comes from state[1]; args[0] supplies the target.
        CdpBackupStorageManagerImpl$54.fail_aroundBody4((CdpBackupStorageManagerImpl$54) args[0], (ErrorCode) state[1]);
        return null;
    }
}
