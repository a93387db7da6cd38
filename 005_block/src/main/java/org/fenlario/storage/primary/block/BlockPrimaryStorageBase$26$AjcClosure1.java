/*
 * Around-closure whose run calls BlockPrimaryStorageBase$26.success_aroundBody0 with the
 * completion from os[0] and the BlockScsiLunVO held in state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$26$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$26$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$26.success_aroundBody0((BlockPrimaryStorageBase$26)os[0], (BlockScsiLunVO)state[1]);
      return null;
   }
}
