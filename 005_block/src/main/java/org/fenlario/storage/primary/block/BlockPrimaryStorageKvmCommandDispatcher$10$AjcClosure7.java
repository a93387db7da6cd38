/*
 * Lets the async backup around advice, applied in fail, proceed into fail_aroundBody6, which adds
 * the single-call guard.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$10$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The error code is read from slot 1 of the state captured at construction.
      BlockPrimaryStorageKvmCommandDispatcher$10.fail_aroundBody6((BlockPrimaryStorageKvmCommandDispatcher$10)args[0], (ErrorCode)state[1]);
      return null;
   }
}
