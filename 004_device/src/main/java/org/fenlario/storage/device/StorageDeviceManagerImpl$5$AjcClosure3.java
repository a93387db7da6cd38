/*
 * Outer success closure used by the AsyncBackupAspect advice; run sends the completion and stored
 * drive list on to success_aroundBody2.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$5$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$5$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$5.success_aroundBody2((StorageDeviceManagerImpl$5)args[0], (List)state[1]);
        return null;
    }
}
