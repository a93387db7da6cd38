/*
 * Outer success closure for $52: the async-backup advice runs it, and it calls
 * success_aroundBody2, which adds the single-call advice layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$52$AjcClosure3 extends AroundClosure{
  public BlockPrimaryStorageBase$52$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object self = args[0];
    // The completion comes from args[0], not from the captured state.
    BlockPrimaryStorageBase$52.success_aroundBody2((BlockPrimaryStorageBase$52)self);
    return null;
  }
}
