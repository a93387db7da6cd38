/*
 * Closure given to AsyncBackupAspect by the cancel callback's fail method. Its run calls
 * fail_aroundBody6 with the callback from args[0] and the error placed in state[1] when fail built
 * it.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$8$1$AjcClosure7 extends AroundClosure {
    public VolumeBackupKvmBackend$8$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$8$1.fail_aroundBody6((VolumeBackupKvmBackend$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
