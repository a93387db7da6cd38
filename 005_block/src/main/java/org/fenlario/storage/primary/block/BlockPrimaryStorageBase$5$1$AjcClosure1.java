/*
 * Around-advice closure for the reply callback: run() takes the callback from args[0] and the
 * reply from its state slot 1, then calls run_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockPrimaryStorageBase$5$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$5$1.run_aroundBody0((BlockPrimaryStorageBase$5$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
