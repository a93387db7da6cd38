/*
 * Closure run by CompletionSingleCallAspect's around advice to reach fail_aroundBody4 of
 * BlockPrimaryStorageBase$12$1, using the completion from args[0] and the error code from state
 * slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$12$1$AjcClosure5 extends AroundClosure {
   public BlockPrimaryStorageBase$12$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$12$1.fail_aroundBody4((BlockPrimaryStorageBase$12$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
