/*
 * An around-advice closure for the bus callback. It takes the callback from run argument slot 0
 * and the message reply from captured state slot 1, then calls the callback's body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockPrimaryStorageFactory$2$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageFactory$2.run_aroundBody0((BlockPrimaryStorageFactory$2) args[0], (MessageReply) state[1]);
        return null;
    }
}
