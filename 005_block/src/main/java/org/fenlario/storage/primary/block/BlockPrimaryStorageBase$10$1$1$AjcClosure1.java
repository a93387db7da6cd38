/*
 * Lets the AsyncBackupAspect around advice go on into the snapshot reply handler, passing the
 * callback from the run arguments and the bus reply from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockPrimaryStorageBase$10$1$1$AjcClosure1 extends AroundClosure {

    public BlockPrimaryStorageBase$10$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$10$1$1.run_aroundBody0((BlockPrimaryStorageBase$10$1$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
