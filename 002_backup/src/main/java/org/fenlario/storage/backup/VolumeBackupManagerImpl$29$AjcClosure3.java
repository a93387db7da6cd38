/*
 * Around-advice closure whose run calls VolumeBackupManagerImpl$29.success_aroundBody2 with
 * args[0] as its only argument and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$29$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$29$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$29.success_aroundBody2((VolumeBackupManagerImpl$29) args[0]);
        return null;
    }
}
