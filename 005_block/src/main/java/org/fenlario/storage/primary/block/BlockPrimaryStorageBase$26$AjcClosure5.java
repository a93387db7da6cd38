/*
 * Around-closure whose run calls BlockPrimaryStorageBase$26.fail_aroundBody4, the step that
 * records the error, passing the completion from os[0] and the ErrorCode from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$26$AjcClosure5 extends AroundClosure {
   public BlockPrimaryStorageBase$26$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$26.fail_aroundBody4((BlockPrimaryStorageBase$26)os[0], (ErrorCode)state[1]);
      return null;
   }
}
