/*
 * Closure the async-backup advice calls to run the disable-reply body. It passes the callback from
 * args[0] and the MessageReply from state index 1, and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$62$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$62$1$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$62$1.run_aroundBody0((CdpBackupStorageManagerImpl$62$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
