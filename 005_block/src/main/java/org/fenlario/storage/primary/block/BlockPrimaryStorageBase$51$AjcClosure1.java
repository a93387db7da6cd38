/*
 * Lets the async-backup around advice resume the $51 done handler: run takes the handler from
 * args[0] and the data map from state slot 1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$51$AjcClosure1 extends AroundClosure{
  public BlockPrimaryStorageBase$51$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object target = args[0];
    // Slot 1 matches the packing order {this, data} used in handle.
    Map data = (Map) state[1];
    BlockPrimaryStorageBase$51.handle_aroundBody0((BlockPrimaryStorageBase$51)target, data);
    return null;
  }
}
