/*
 * Around-closure whose run calls success_aroundBody2, the single-call guarded success step of
 * BlockPrimaryStorageBase$27, with os[0] and the LUN in state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$27$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageBase$27$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$27.success_aroundBody2((BlockPrimaryStorageBase$27)os[0], (BlockScsiLunVO)state[1]);
      return null;
   }
}
