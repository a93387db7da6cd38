package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$11$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$11$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Takes the callback from args[0] and the reply from state[1], then runs the reply body.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$11$1.run_aroundBody0((CdpBackupStorageManagerImpl$11$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
