/*
 * Around-closure whose run calls BlockPrimaryStorageBase$28.success_aroundBody2 with only the
 * object in os[0], passing no result value.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$28$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageBase$28$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$28.success_aroundBody2((BlockPrimaryStorageBase$28)os[0]);
      return null;
   }
}
