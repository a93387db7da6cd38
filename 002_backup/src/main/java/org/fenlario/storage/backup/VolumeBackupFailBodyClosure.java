/*
 * Closure whose run calls failBody on a CreateVmFromVolumeBackupCompletion taken from args[0],
 * with the error code held in slot 1 of the captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupFailBodyClosure extends AroundClosure {
    
    public VolumeBackupFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVolumeBackupCompletion completion = (CreateVmFromVolumeBackupCompletion)args[0];
        ErrorCode errorCode = (ErrorCode)state[1];
        {
            completion.failBody(errorCode);
        }
        // Always returns null, since the wrapped method returns nothing.
        return null;
    }

}
