/*
 * Around closure that AsyncBackup advice runs on failure. It reads the completion from run's first
 * argument and the error code from state slot 1, calls fail_aroundBody6, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$32$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$32$AjcClosure7(Object[] args) {
        super(args);

    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$32.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$32) args[0], (ErrorCode) state[1]);
        return null;
    }
}
