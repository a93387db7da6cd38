/*
 * Around closure for the AsyncBackupAspect advice on failure; run forwards the callback and
 * ErrorCode to fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$58$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$58$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$58.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$58) args[0], (ErrorCode) state[1]);
        return null;
    }
}
