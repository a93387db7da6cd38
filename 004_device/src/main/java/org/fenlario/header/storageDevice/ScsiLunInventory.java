/*
 * Inventory of a SCSI LUN built from ScsiLunVO: the LunInventory fields, the state as a string,
 * and a list of attached VM UUIDs.
 */
package org.fenlario.header.storageDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScsiLunInventory extends LunInventory {
    private List<String> attachedVmInstanceUuids;

    /**
     * Copies the LUN fields through fill, then writes the enum state's toString, keeping a null
     * state null. attachedVmInstanceUuids is not filled here and stays null.
     */
    public static ScsiLunInventory valueOf(ScsiLunVO vo) {
        ScsiLunInventory inv = new ScsiLunInventory();
        inv.fill(vo);
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        return inv;
    }

    /**
     * Converts each entity in iteration order; an empty collection gives an empty list.
     */
    public static List<ScsiLunInventory> valueOf(Collection<? extends ScsiLunVO> vos) {
        List<ScsiLunInventory> invs = new ArrayList<>();
        for (ScsiLunVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public List<String> getAttachedVmInstanceUuids() {
        return attachedVmInstanceUuids;
    }

    public void setAttachedVmInstanceUuids(List<String> attachedVmInstanceUuids) {
        this.attachedVmInstanceUuids = attachedVmInstanceUuids;
    }
}
