/*
 * Around-closure that CompletionSingleCallAspect's advice uses to proceed into
 * success_aroundBody0, which replies and advances the chain.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$1$4$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$1$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$1$4.success_aroundBody0((VolumeBackupManagerImpl$1$4) args[0]);
        return null;
    }
}
