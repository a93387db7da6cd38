/*
 * Serializable value for one iSCSI target: an IQN plus the LUNs behind it, with value equality
 * over both.
 */
package org.fenlario.storage.device.iscsi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IscsiTargetInventory implements Serializable {
    private String iqn;

    private List<IscsiLunInventory> iscsiLuns = new ArrayList<>();

    // a target found on two hosts is the same target when its iqn and its luns match
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IscsiTargetInventory)) {
            return false;
        }
        IscsiTargetInventory that = (IscsiTargetInventory) o;
        // LUNs are compared as HashSets, so order and repeats are ignored: [a, b] equals [b, a,
        // a]. The comparison relies on IscsiLunInventory's own equals and hashCode.
        return Objects.equals(iqn, that.iqn) && Objects.equals(new java.util.HashSet<>(iscsiLuns), new java.util.HashSet<>(that.iscsiLuns));
    }

    @Override
    public int hashCode() {
        // Hashes the IQN only. Equal targets always share an IQN, so this stays consistent with
        // equals.
        return Objects.hash(iqn);
    }

    public String getIqn() {
        return iqn;
    }

    public void setIqn(String iqn) {
        this.iqn = iqn;
    }

    public List<IscsiLunInventory> getIscsiLuns() {
        return iscsiLuns;
    }

    public void setIscsiLuns(List<IscsiLunInventory> iscsiLuns) {
        this.iscsiLuns = iscsiLuns;
    }
}
