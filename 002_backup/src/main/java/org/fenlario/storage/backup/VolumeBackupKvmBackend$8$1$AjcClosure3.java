/*
 * Closure given to AsyncBackupAspect by the cancel callback's success method. Its run calls
 * success_aroundBody2 on args[0], which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$8$1$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$8$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$8$1.success_aroundBody2((VolumeBackupKvmBackend$8$1) args[0]);
        return null;
    }
}
