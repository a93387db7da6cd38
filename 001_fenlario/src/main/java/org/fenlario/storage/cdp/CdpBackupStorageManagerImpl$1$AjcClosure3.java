/*
 * Closure that resumes the advised update task by calling run_aroundBody2 with the task and its
 * chain.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // state holds the array {task, chain} given to the constructor, so index 1 is the chain.
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$1.run_aroundBody2((CdpBackupStorageManagerImpl$1) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
