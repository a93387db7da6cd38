/*
 * Resumes the $54$1 completion's success path: run casts args[0] to the completion and state slot
 * 1 to a BlockScsiLunVO result, then calls success_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$54$1$AjcClosure1 extends AroundClosure{
  public BlockPrimaryStorageBase$54$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object target = args[0];
    // The LUN result is read from the captured state, not from the run arguments.
    BlockScsiLunVO result = (BlockScsiLunVO) state[1];
    BlockPrimaryStorageBase$54$1.success_aroundBody0((BlockPrimaryStorageBase$54$1)target, result);
    return null;
  }
}
