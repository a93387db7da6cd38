/*
 * AspectJ around-advice closure: when the advice proceeds, run calls the $5$1 callback's
 * run_aroundBody0, taking the callback from its argument array and the reply from stored state
 * index 1, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockGroupPrimaryStorageFactory$5$1$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageFactory$5$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageFactory$5$1.run_aroundBody0((SharedBlockGroupPrimaryStorageFactory$5$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
