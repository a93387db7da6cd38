/*
 * AspectJ around closure for the middle fail layer of $34$1. On proceed, it calls fail_aroundBody6
 * with the captured error code.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$34$1$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageBase$34$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Index 0 of run's arguments must be the completion, and index 1 of the state must be the
      // error code.
      BlockPrimaryStorageBase$34$1.fail_aroundBody6((BlockPrimaryStorageBase$34$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
