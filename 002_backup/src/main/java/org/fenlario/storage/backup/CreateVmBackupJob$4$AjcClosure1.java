/*
 * Around-advice closure. Its run passes the callback from args[0] and the reply from state[1] to
 * run_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateVmBackupJob$4$AjcClosure1 extends AroundClosure {
    public CreateVmBackupJob$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmBackupJob$4.run_aroundBody0((CreateVmBackupJob$4) args[0], (MessageReply) state[1]);
        return null;
    }
}
