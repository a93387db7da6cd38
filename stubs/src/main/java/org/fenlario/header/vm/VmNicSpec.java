/* Stands in for the host server's request for one NIC of a new VM: the L3 network it joins. */
package org.fenlario.header.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.network.l3.L3NetworkInventory;

public class VmNicSpec implements Serializable {
    private List<L3NetworkInventory> l3Invs = new ArrayList<>();

    public VmNicSpec(L3NetworkInventory l3Inv) {
        l3Invs.add(l3Inv);
    }

    public VmNicSpec(List<L3NetworkInventory> l3Invs) {
        this.l3Invs.addAll(l3Invs);
    }

    public List<L3NetworkInventory> getL3Invs() { return l3Invs; }
}
