/*
 * Carries one reply callback into the around advice; run calls
 * CdpBackupKvmBackend$7.run_aroundBody0, taking the callback from args[0] and the reply from
 * state[1].
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupKvmBackend$7$AjcClosure1 extends AroundClosure {
    public CdpBackupKvmBackend$7$AjcClosure1(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend$7.run_aroundBody0((CdpBackupKvmBackend$7) args[0], (MessageReply) state[1]);
        return null;
    }
}
