/*
 * Closure that the async-backup advice proceeds through to reach run_aroundBody0, which handles
 * the enable reply for a CDP task.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$41$1$AjcClosure1 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$41$1$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The reply is read from captured state index 1, not from args, and null is always
        // returned.
        CdpBackupStorageManagerImpl$41$1.run_aroundBody0((CdpBackupStorageManagerImpl$41$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
