/*
 * Around-advice closure whose run calls CbtBackupManagerImpl$8$1.run_aroundBody0, taking the
 * callback from the run arguments and the MessageReply from captured state index 1.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CbtBackupManagerImpl$8$1$AjcClosure1 extends AroundClosure { 
    public CbtBackupManagerImpl$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$8$1.run_aroundBody0((CbtBackupManagerImpl$8$1)args[0] , (MessageReply)state[1]);
        return null;
    }
}
