/*
 * Around closure that lets the advice on CdpBackupStorageManagerImpl$65.run proceed: it calls
 * run_aroundBody0 with the callback from args[0] and the MessageReply at captured state index 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$65$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$65$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$65.run_aroundBody0((CdpBackupStorageManagerImpl$65) args[0], (MessageReply) state[1]);
        return null;
    }
}
