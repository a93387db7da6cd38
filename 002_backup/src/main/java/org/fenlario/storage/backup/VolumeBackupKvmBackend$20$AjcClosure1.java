/*
 * Innermost closure for the backup-storage chain task. It reads the task from slot 0 of the call
 * array and the SyncTaskChain from captured state slot 1, then runs run_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupKvmBackend$20$AjcClosure1 extends AroundClosure
{
    public VolumeBackupKvmBackend$20$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        VolumeBackupKvmBackend$20.run_aroundBody0((VolumeBackupKvmBackend$20)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}
