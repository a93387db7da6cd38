/*
 * Resumes the $54$1 completion's success path: run takes the completion from args[0] and the
 * BlockScsiLunVO result from state slot 1, then calls success_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$54$1$AjcClosure3 extends AroundClosure{
  public BlockPrimaryStorageBase$54$1$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object self = args[0];
    // Slot 1 must hold a BlockScsiLunVO, or the cast throws ClassCastException.
    BlockScsiLunVO result = (BlockScsiLunVO) state[1];
    BlockPrimaryStorageBase$54$1.success_aroundBody2((BlockPrimaryStorageBase$54$1)self, result);
    return null;
  }
}
