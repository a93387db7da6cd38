/*
 * Around-closure that AsyncBackupAspect's success advice uses to proceed into success_aroundBody2,
 * which then applies CompletionSingleCallAspect's advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$1$4$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$1$4$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$1$4.success_aroundBody2((VolumeBackupManagerImpl$1$4) args[0]);
        return null;
    }
}
