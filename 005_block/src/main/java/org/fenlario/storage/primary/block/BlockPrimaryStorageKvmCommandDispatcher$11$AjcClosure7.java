/*
 * Lets the async backup around advice, applied in fail, proceed into fail_aroundBody6 and its
 * single-call guard.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$11$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The error code is read from slot 1 of the state captured at construction.
      BlockPrimaryStorageKvmCommandDispatcher$11.fail_aroundBody6((BlockPrimaryStorageKvmCommandDispatcher$11)args[0], (ErrorCode)state[1]);
      return null;
   }
}
