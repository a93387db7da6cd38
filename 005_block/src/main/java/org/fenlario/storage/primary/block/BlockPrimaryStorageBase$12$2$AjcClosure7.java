/*
 * Closure run by around advice to reach fail_aroundBody6 of BlockPrimaryStorageBase$12$2, taking
 * the completion from args[0] and the error code from stored state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$12$2$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageBase$12$2$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$12$2.fail_aroundBody6((BlockPrimaryStorageBase$12$2)args[0], (ErrorCode)state[1]);
      return null;
   }
}
