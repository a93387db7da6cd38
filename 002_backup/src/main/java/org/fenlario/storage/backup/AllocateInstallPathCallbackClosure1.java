/*
 * Around-advice closure that lets AsyncBackupAspect run AllocateInstallPathCallback's body; run
 * takes the callback from args[0] and the reply from slot 1 of the state array built in
 * AllocateInstallPathCallback.run.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AllocateInstallPathCallbackClosure1 extends AroundClosure {
    public AllocateInstallPathCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AllocateInstallPathCallback.run_aroundBody0((AllocateInstallPathCallback) args[0], (MessageReply) state[1]);
        return null;
    }
}
