/*
 * AspectJ around closure. When advice proceeds, it runs the $36 done handler's body with the flow
 * data map held at state index 1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$36$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$36$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The handler is taken from run's arguments at index 0.
      BlockPrimaryStorageBase$36.handle_aroundBody0((BlockPrimaryStorageBase$36)args[0], (Map)state[1]);
      return null;
   }
}
