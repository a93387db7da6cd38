/*
 * Serializable view of a fibre channel storage record, built from FiberChannelStorageVO by copying
 * its UUID, name and WWNN. valueOf1 maps a whole collection by calling valueOf on each element.
 */
package org.fenlario.storage.device.fibreChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FiberChannelStorageInventory implements Serializable {
    private String uuid;

    private String name;

    private String wwnn;

    /**
     * Copies the three fields one by one, so a null vo throws NullPointerException.
     */
    public static FiberChannelStorageInventory valueOf(FiberChannelStorageVO vo) {
        FiberChannelStorageInventory inv = new FiberChannelStorageInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setWwnn(vo.getWwnn());
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order; an empty collection gives an
     * empty list.
     */
    public static List<FiberChannelStorageInventory> valueOf1(Collection<FiberChannelStorageVO> vos) {
        List<FiberChannelStorageInventory> invs = new ArrayList<>();
        for (FiberChannelStorageVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWwnn() {
        return wwnn;
    }

    public void setWwnn(String wwnn) {
        this.wwnn = wwnn;
    }
}
