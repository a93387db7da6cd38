/*
 * AspectJ around closure. When advice proceeds, it runs the $35 error handler's body with the
 * error code from state index 1 and the flow data map from state index 2.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$35$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$35$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The handler itself is taken from run's argument array, not from state.
      BlockPrimaryStorageBase$35.handle_aroundBody0((BlockPrimaryStorageBase$35)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
