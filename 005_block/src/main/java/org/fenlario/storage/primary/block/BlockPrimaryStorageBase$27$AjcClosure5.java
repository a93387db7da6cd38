/*
 * Around-closure whose run calls BlockPrimaryStorageBase$27.fail_aroundBody4, which records the
 * error and replies, passing os[0] and the ErrorCode from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$27$AjcClosure5 extends AroundClosure {
   public BlockPrimaryStorageBase$27$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$27.fail_aroundBody4((BlockPrimaryStorageBase$27)os[0], (ErrorCode)state[1]);
      return null;
   }
}
