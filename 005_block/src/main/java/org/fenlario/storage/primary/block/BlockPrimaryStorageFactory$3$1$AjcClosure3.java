/*
 * Success closure used by the AsyncBackupAspect advice. Its run calls success_aroundBody2, which
 * adds the CompletionSingleCallAspect layer around the LUN it carries.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$3$1$AjcClosure3 extends AroundClosure {

	public BlockPrimaryStorageFactory$3$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$3$1.success_aroundBody2((BlockPrimaryStorageFactory$3$1)args[0], (org.fenlario.storage.primary.block.BlockScsiLunVO)state[1]);
		return null;
	}
}
