/*
 * View of one iSCSI LUN built from IscsiLunVO. valueOf fills the inherited SCSI fields, then adds
 * the state string, the server UUID and the target.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.storageDevice.ScsiLunInventory;

public class IscsiLunInventory extends ScsiLunInventory {
    private String iscsiServerUuid;

    private String target;

    public static IscsiLunInventory valueOf(IscsiLunVO vo) {
        IscsiLunInventory inv = new IscsiLunInventory();
        inv.fill(vo);
        // Runs after fill(vo), so this state string wins over any value fill set. A null state
        // stays null instead of calling toString on it.
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        inv.setIscsiServerUuid(vo.getIscsiServerUuid());
        inv.setTarget(vo.getTarget());
        return inv;
    }

    public String getIscsiServerUuid() {
        return iscsiServerUuid;
    }

    public void setIscsiServerUuid(String iscsiServerUuid) {
        this.iscsiServerUuid = iscsiServerUuid;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
