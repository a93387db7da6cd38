/*
 * Closure that fail_aroundBody6 gives to CompletionSingleCallAspect; running it sets the error on
 * the reply and sends it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$53$AjcClosure5 extends AroundClosure {
    public CdpBackupStorageManagerImpl$53$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The ErrorCode is taken from state[1]; args[0] supplies the target.
        CdpBackupStorageManagerImpl$53.fail_aroundBody4((CdpBackupStorageManagerImpl$53) args[0], (ErrorCode) state[1]);
        return null;
    }
}
