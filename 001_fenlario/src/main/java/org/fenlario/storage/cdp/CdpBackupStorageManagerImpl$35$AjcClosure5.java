/*
 * CompletionSingleCallAspect closure on the failure path. Its run method pairs the completion from
 * its argument array with the ErrorCode at captured state index 1 and calls fail_aroundBody4.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$35$AjcClosure5
        extends AroundClosure {
    public CdpBackupStorageManagerImpl$35$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$35.fail_aroundBody4((CdpBackupStorageManagerImpl$35) args[0], (ErrorCode)state[1]);
        return null;
    }
}
