/*
 * Around-closure whose run calls fail_aroundBody6, which wraps the error-and-reply step in the
 * single-call aspect, using the completion from os[0] and the ErrorCode in state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$27$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageBase$27$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$27.fail_aroundBody6((BlockPrimaryStorageBase$27)os[0], (ErrorCode)state[1]);
      return null;
   }
}
