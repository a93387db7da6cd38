/*
 * AspectJ around closure. When advice proceeds, it calls $37's success_aroundBody2 with a
 * BlockScsiLunVO taken from state index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$37$AjcClosure3 extends AroundClosure {
   public BlockPrimaryStorageBase$37$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      BlockPrimaryStorageBase$37.success_aroundBody2((BlockPrimaryStorageBase$37)args[0], (BlockScsiLunVO)state[1]);
      return null;
   }
}
