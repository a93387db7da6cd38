/*
 * Lets an around advice run $12.fail_aroundBody6 with an ErrorCode when it proceeds.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // The error code is read from slot 1 of the state captured at construction.
      BlockPrimaryStorageKvmCommandDispatcher$12.fail_aroundBody6((BlockPrimaryStorageKvmCommandDispatcher$12)args[0], (ErrorCode)state[1]);
      return null;
   }
}
