/*
 * Around-advice closure for the push reply callback: it calls run_aroundBody0 with the callback
 * taken from args[0] and the bus reply taken from state slot 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DatabaseBackupBase$8$2$1$AjcClosure1 extends AroundClosure {
    public DatabaseBackupBase$8$2$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DatabaseBackupBase$8$2$1.run_aroundBody0((DatabaseBackupBase$8$2$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
