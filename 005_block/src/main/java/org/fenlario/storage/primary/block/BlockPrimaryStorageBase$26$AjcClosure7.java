/*
 * Around-closure whose run calls fail_aroundBody6, which wraps the error-recording step in the
 * single-call aspect, using the completion from os[0] and the ErrorCode in state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$26$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageBase$26$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$26.fail_aroundBody6((BlockPrimaryStorageBase$26)os[0], (ErrorCode)state[1]);
      return null;
   }
}
