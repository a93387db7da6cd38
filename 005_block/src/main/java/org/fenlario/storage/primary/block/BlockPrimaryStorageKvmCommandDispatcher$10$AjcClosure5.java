/*
 * Lets the single-call completion advice run fail_aroundBody4, which passes the error to the
 * wrapped Completion.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure5 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Target from run's arguments, error code from slot 1 of the captured state.
      BlockPrimaryStorageKvmCommandDispatcher$10.fail_aroundBody4((BlockPrimaryStorageKvmCommandDispatcher$10)args[0], (ErrorCode)state[1]);
      return null;
   }
}
