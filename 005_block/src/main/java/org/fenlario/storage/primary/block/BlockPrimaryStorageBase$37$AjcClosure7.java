/*
 * AspectJ around closure. When advice proceeds, it calls $37's fail_aroundBody6 with the error
 * code held at state index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageBase$37$AjcClosure7 extends AroundClosure {
   public BlockPrimaryStorageBase$37$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$37.fail_aroundBody6((BlockPrimaryStorageBase$37)args[0], (ErrorCode)state[1]);
      return null;
   }
}
