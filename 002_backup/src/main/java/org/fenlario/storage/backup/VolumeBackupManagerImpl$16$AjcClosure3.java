/*
 * Around-advice closure whose run calls VolumeBackupManagerImpl$16.syncSystemTag_aroundBody2 with
 * four arguments unpacked from its state array.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$16$AjcClosure3 extends AroundClosure {

    public VolumeBackupManagerImpl$16$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = this.state;
        // Unlike the run closures here, every argument comes from state, including the object
        // itself and the JoinPoint, at indexes 0 to 3 in that order.
        VolumeBackupManagerImpl$16.syncSystemTag_aroundBody2((org.fenlario.storage.backup.VolumeBackupManagerImpl$16)state[0], (java.lang.String)state[1], (org.fenlario.header.core.NoErrorCompletion)state[2], (org.aspectj.lang.JoinPoint)state[3]);
        return ret;
    }

}
