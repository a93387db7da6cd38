/*
 * Closure that, when run, calls VolumeBackupManagerImpl$23.run_aroundBody2, which wraps the task
 * body in LogSafeAspect.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$23$AjcClosure3 extends AroundClosure { 
    
    public VolumeBackupManagerImpl$23$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The task is taken from the first run argument and the chain from the second slot of the
        // captured state.
        VolumeBackupManagerImpl$23.run_aroundBody2((VolumeBackupManagerImpl$23) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
