/*
 * Around-advice closure for the bus callback VolumeBackupManagerImpl$38$1: run takes the callback
 * from args[0] and the reply from state index 1, calls run_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupManagerImpl$38$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$38$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$38$1.run_aroundBody0((VolumeBackupManagerImpl$38$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
