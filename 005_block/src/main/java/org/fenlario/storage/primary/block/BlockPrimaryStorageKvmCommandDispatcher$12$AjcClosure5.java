/*
 * Lets an around advice run $12.fail_aroundBody4 with an ErrorCode when it proceeds.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure5 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Target from run's arguments, error code from slot 1 of the captured state.
      BlockPrimaryStorageKvmCommandDispatcher$12.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$12)args[0], (ErrorCode)state[1]);
      return null;
   }
}
