/*
 * AspectJ around-closure that calls the static run body of BlockPrimaryStorageManagerImpl$15$1
 * with the callback from args[0] and the message reply from saved state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockPrimaryStorageManagerImpl$15$1$AjcClosure1 extends AroundClosure { 

    public BlockPrimaryStorageManagerImpl$15$1$AjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        BlockPrimaryStorageManagerImpl$15$1.run_aroundBody0((BlockPrimaryStorageManagerImpl$15$1)args[0], (MessageReply)state[1]); 
        return null; 
    } 
}
