/*
 * Outer closure for the import chain task. It reads the task and the chain from state slot 1, then
 * runs run_aroundBody2, which adds the log-safe layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupKvmBackend$22$AjcClosure3 extends AroundClosure
{
    public VolumeBackupKvmBackend$22$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        VolumeBackupKvmBackend$22.run_aroundBody2((VolumeBackupKvmBackend$22)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}
