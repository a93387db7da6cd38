/*
 * Around-advice closure that calls fail_aroundBody6, which adds single-call advice. It passes the
 * completion from args[0] and the ErrorCode from state[1], and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$10$1$AjcClosure7 extends AroundClosure {
    public VolumeBackupManagerImpl$10$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$10$1.fail_aroundBody6((VolumeBackupManagerImpl$10$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
