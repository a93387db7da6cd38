/*
 * Around-advice closure that passes args[0] and the error code in state[1] to
 * VolumeBackupManagerImpl$22.fail_aroundBody4, which marks and publishes the event.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$22$AjcClosure5 extends AroundClosure
{

    public VolumeBackupManagerImpl$22$AjcClosure5(Object args[])
    {
super(args);
    }

    public Object run(Object args[])
    {
Object state[] = super.state;
        VolumeBackupManagerImpl$22.fail_aroundBody4((VolumeBackupManagerImpl$22)args[0], (ErrorCode)state[1]);
        return null;
    }
}
