/*
 * Runs the failure step that wraps the error reply in the single-call advice. It reads the
 * completion from `args[0]` and the error from `state[1]`.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$27$AjcClosure7 extends AroundClosure {
    public VolumeBackupManagerImpl$27$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$27.fail_aroundBody6((VolumeBackupManagerImpl$27) args[0], (ErrorCode) state[1]);
        return null;
    }
}
