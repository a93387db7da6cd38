/* Stands in for the host server's L3 network view. */
package org.fenlario.header.network.l3;

import java.io.Serializable;

public class L3NetworkInventory implements Serializable {
    private String uuid;
    private String name;
    private String zoneUuid;
    private String l2NetworkUuid;
    private String type;

    public static L3NetworkInventory valueOf(L3NetworkVO vo) {
        L3NetworkInventory inv = new L3NetworkInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.zoneUuid = vo.getZoneUuid();
        inv.l2NetworkUuid = vo.getL2NetworkUuid();
        inv.type = vo.getType();
        return inv;
    }

    public static java.util.List<L3NetworkInventory> valueOf(java.util.Collection<L3NetworkVO> vos) {
        java.util.List<L3NetworkInventory> invs = new java.util.ArrayList<>();
        vos.forEach(vo -> invs.add(valueOf(vo)));
        return invs;
    }

    public String getUuid() { return uuid; }
    public String getName() { return name; }
}
