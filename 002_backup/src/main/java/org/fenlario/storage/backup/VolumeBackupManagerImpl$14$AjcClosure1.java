/*
 * Around-advice closure for the bus callback. Proceeding calls run_aroundBody0 with the callback
 * from the run arguments and the MessageReply from captured state slot 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupManagerImpl$14$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$14.run_aroundBody0((VolumeBackupManagerImpl$14) args[0], (MessageReply) state[1]);
        return null;
    }
}
