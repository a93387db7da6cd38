/*
 * Closure that the log-safe advice proceeds through to reach run_aroundBody0, which performs the
 * enabling step for a CDP task.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$41$AjcClosure1 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$41$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The chain is taken from captured state index 1, not from args, and null is always
        // returned.
        CdpBackupStorageManagerImpl$41.run_aroundBody0((CdpBackupStorageManagerImpl$41)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
