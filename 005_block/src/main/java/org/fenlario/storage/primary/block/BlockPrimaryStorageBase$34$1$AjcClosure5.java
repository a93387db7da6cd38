/*
 * AspectJ around closure. When advice proceeds, it runs the innermost fail body of the $34$1
 * completion with the error code held in the closure's state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$34$1$AjcClosure5 extends AroundClosure {
   public BlockPrimaryStorageBase$34$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The completion is read from run's arguments, and the error code from state index 1.
      BlockPrimaryStorageBase$34$1.fail_aroundBody4((BlockPrimaryStorageBase$34$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
