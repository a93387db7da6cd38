/*
 * Serializable view of an iSCSI server built from IscsiServerVO. valueOf copies the scalar fields,
 * turns the state enum into its string, groups the server's LUNs by target into
 * IscsiTargetInventory entries, and lists cluster UUIDs from the reference rows. The collection
 * overload maps each VO the same way. The CHAP password is never copied.
 */
package org.fenlario.storage.device.iscsi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IscsiServerInventory implements Serializable {
    private String uuid;

    private String name;

    private String ip;

    private Integer port;

    private String chapUserName;

    private String state;

    /**
     * Both lists start empty, so the getters return an empty list rather than null until a setter
     * replaces them.
     */
    private List<IscsiTargetInventory> iscsiTargets = new ArrayList<>();

    private List<String> attachedClusterUuids = new ArrayList<>();

    public static IscsiServerInventory valueOf(IscsiServerVO vo) {
        IscsiServerInventory inv = new IscsiServerInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setIp(vo.getIp());
        // vo.getPort() returns a primitive int that is boxed here, so an inventory built by
        // valueOf never has a null port.
        inv.setPort(vo.getPort());
        inv.setChapUserName(vo.getChapUserName());
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        // LinkedHashMap keeps targets in the order their first LUN is met while iterating
        // vo.getIscsiLuns().
        Map<String, IscsiTargetInventory> targets = new LinkedHashMap<>();
        for (IscsiLunVO lun : vo.getIscsiLuns()) {
            // For example, LUNs with targets A, B, A give two entries: A holding two LUN
            // inventories and B holding one. A null target is a valid key, so LUNs without a
            // target share one entry whose IQN is null.
            IscsiTargetInventory t = targets.computeIfAbsent(lun.getTarget(), iqn -> {
                IscsiTargetInventory target = new IscsiTargetInventory();
                target.setIqn(iqn);
                return target;
            });
            t.getIscsiLuns().add(IscsiLunInventory.valueOf(lun));
        }
        // Copies the map values into a new list, so the inventory does not keep a view backed by
        // the map.
        inv.setIscsiTargets(new ArrayList<>(targets.values()));
        // Adds one UUID per reference row, and keeps duplicates if two rows name the same cluster.
        for (IscsiServerClusterRefVO ref : vo.getAttachedClusterRefs()) {
            inv.getAttachedClusterUuids().add(ref.getClusterUuid());
        }
        return inv;
    }

    /**
     * Output follows the input's iteration order; an empty collection yields an empty list.
     */
    public static List<IscsiServerInventory> valueOf(Collection<IscsiServerVO> vos) {
        List<IscsiServerInventory> invs = new ArrayList<>();
        for (IscsiServerVO vo : vos) {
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

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getChapUserName() {
        return chapUserName;
    }

    public void setChapUserName(String chapUserName) {
        this.chapUserName = chapUserName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<IscsiTargetInventory> getIscsiTargets() {
        return iscsiTargets;
    }

    public void setIscsiTargets(List<IscsiTargetInventory> iscsiTargets) {
        this.iscsiTargets = iscsiTargets;
    }

    public List<String> getAttachedClusterUuids() {
        return attachedClusterUuids;
    }

    public void setAttachedClusterUuids(List<String> attachedClusterUuids) {
        this.attachedClusterUuids = attachedClusterUuids;
    }
}
