/*
 * Around-closure whose run calls BlockPrimaryStorageBase$28.fail_aroundBody6, passing the object
 * from os[0] and the ErrorCode stored in state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$28$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageBase$28$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$28.fail_aroundBody6((BlockPrimaryStorageBase$28)os[0], (ErrorCode)state[1]);
      return null;
   }
}
