/*
 * AspectJ around-closure that lets AsyncBackupAspect's advice proceed into the reply body of
 * VolumeBackupManagerImpl$1$2.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupManagerImpl$1$2$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$1$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the run arguments, while the reply comes from the state array
        // captured at construction.
        VolumeBackupManagerImpl$1$2.run_aroundBody0((VolumeBackupManagerImpl$1$2) args[0], (MessageReply) state[1]);
        return null;
    }
}
