/*
 * Closure that, when run, calls VolumeBackupManagerImpl$24$5$1.run_aroundBody0 to handle the reply
 * to the backing-chain query.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupManagerImpl$24$5$1$AjcClosure1 extends AroundClosure { 
    
    public VolumeBackupManagerImpl$24$5$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is taken from the first run argument and the reply from the second slot of
        // the captured state.
        VolumeBackupManagerImpl$24$5$1.run_aroundBody0((VolumeBackupManagerImpl$24$5$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
