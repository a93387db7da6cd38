/*
 * Innermost success closure for $53: run casts args[0] to the completion and calls
 * success_aroundBody0, which replies to the setup message.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$53$AjcClosure1 extends AroundClosure{
  public BlockPrimaryStorageBase$53$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object target = args[0];
    // Only args[0] is used; the captured state plays no part here.
    BlockPrimaryStorageBase$53.success_aroundBody0((BlockPrimaryStorageBase$53)target);
    return null;
  }
}
