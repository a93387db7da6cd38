/*
 * Around-closure whose run calls BlockPrimaryStorageBase$28.success_aroundBody0 with only os[0];
 * this success step receives no result value.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$28$AjcClosure1 extends AroundClosure {
   public BlockPrimaryStorageBase$28$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$28.success_aroundBody0((BlockPrimaryStorageBase$28)os[0]);
      return null;
   }
}
