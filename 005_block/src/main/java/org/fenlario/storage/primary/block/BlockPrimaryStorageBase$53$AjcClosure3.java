/*
 * Outer success closure for $53: the async-backup advice runs it, and it calls
 * success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$53$AjcClosure3 extends AroundClosure{
  public BlockPrimaryStorageBase$53$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object self = args[0];
    // The completion comes from the run arguments, not from the captured state.
    BlockPrimaryStorageBase$53.success_aroundBody2((BlockPrimaryStorageBase$53)self);
    return null;
  }
}
