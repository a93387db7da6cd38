/*
 * Lets the async backup around advice run the bus callback's reply handling when it proceeds.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BlockPrimaryStorageKvmCommandDispatcher$1$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The target comes from run's arguments, the reply from slot 1 of the state captured at
      // construction.
      BlockPrimaryStorageKvmCommandDispatcher$1.run_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
