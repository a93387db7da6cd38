/*
 * Innermost closure for the success of the image-creation completion. run passes the completion
 * (args[0]) and the image inventory (state[1]) to success_aroundBody0, which records the image and
 * moves the flow on.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class VolumeBackupManagerImpl$7$1$1$AjcClosure1 extends AroundClosure {
	public VolumeBackupManagerImpl$7$1$1$AjcClosure1(Object[] args) { super(args); }

	public Object run(Object[] args) {
		Object[] state = this.state;
		VolumeBackupManagerImpl$7$1$1.success_aroundBody0(((VolumeBackupManagerImpl$7$1$1) (args[0])), ((ImageInventory) (state[1])));
		return null;
	}
}
