/*
 * Around-advice closure for MiniStorageManagerImpl$1$4$1: when AsyncBackupAspect proceeds, it runs
 * runBody with the callback from the run arguments and the MessageReply saved as state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// $FF: synthetic class
public class MiniStorageManagerImpl$1$4$1$AjcClosure1 extends AroundClosure {
    public MiniStorageManagerImpl$1$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageManagerImpl$1$4$1.runBody((MiniStorageManagerImpl$1$4$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
