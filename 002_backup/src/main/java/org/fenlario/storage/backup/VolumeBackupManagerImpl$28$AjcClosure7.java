/*
 * Around-advice closure for the outer fail advice. Proceeding calls fail_aroundBody6, which wraps
 * the error-publishing step in the single-call advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$28$AjcClosure7 extends AroundClosure {
    public VolumeBackupManagerImpl$28$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$28.fail_aroundBody6((VolumeBackupManagerImpl$28) args[0], (ErrorCode) state[1]);
        return null;
    }
}
