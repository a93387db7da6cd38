/*
 * Closure that passes its first run argument as VolumeBackupManagerImpl$20 and its second stored
 * state value as the error code to fail_aroundBody6.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$20$AjcClosure7 extends AroundClosure {

    public VolumeBackupManagerImpl$20$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$20.fail_aroundBody6((VolumeBackupManagerImpl$20)args[0], (ErrorCode)state[1] );
        return null;
    }
}
