/*
 * Around-advice closure that passes the callback from args[0] and the error code from state[1] to
 * VolumeBackupManagerImpl$23$1.fail_aroundBody4.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$23$1$AjcClosure5 extends AroundClosure
{

    public VolumeBackupManagerImpl$23$1$AjcClosure5(Object args[])
    {
super(args);
    }

    public Object run(Object args[])
    {
Object state[] = super.state;
        VolumeBackupManagerImpl$23$1.fail_aroundBody4((VolumeBackupManagerImpl$23$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
