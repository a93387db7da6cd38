/*
 * Around-advice closure that passes args[0] and the error code in state[1] to
 * VolumeBackupManagerImpl$22.fail_aroundBody6, the single-call wrapper.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$22$AjcClosure7 extends AroundClosure
{

    public VolumeBackupManagerImpl$22$AjcClosure7(Object args[])
    {
super(args);
    }

    public Object run(Object args[])
    {
Object state[] = super.state;
        VolumeBackupManagerImpl$22.fail_aroundBody6((VolumeBackupManagerImpl$22)args[0], (ErrorCode)state[1]);
        return null;
    }
}
