/*
 * Closure that the async-backup advice proceeds through to reach run_aroundBody2, which adds the
 * log-safe advice around the task body.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$41$AjcClosure3 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$41$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The receiver comes from the advice's args and the chain from state index 1; the result
        // is always null.
        CdpBackupStorageManagerImpl$41.run_aroundBody2((CdpBackupStorageManagerImpl$41)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
