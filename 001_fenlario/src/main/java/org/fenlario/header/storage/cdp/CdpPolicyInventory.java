/*
 * Serializable view of a CDP policy, built by valueOf from either policy entity. Only uuid, name
 * and state have getters.
 */
package org.fenlario.header.storage.cdp;

import java.io.Serializable;

public class CdpPolicyInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String state;
    private Integer hourlyRpSinceDay;
    private Integer dailyRpSinceDay;
    private Integer expireTimeInDay;
    private Integer fullBackupIntervalInDay;
    private Integer recoveryPointPerSecond;

    public static CdpPolicyInventory valueOf(CdpPolicyAO vo) {
        CdpPolicyInventory inv = new CdpPolicyInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        // A null state stays null instead of throwing; otherwise the constant's name, such as
        // Enabled, is stored.
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        // Field names differ from the entity's: retentionTimePerDay lands in hourlyRpSinceDay.
        // accountUuid is not copied at all.
        inv.hourlyRpSinceDay = vo.getRetentionTimePerDay();
        inv.dailyRpSinceDay = vo.getDailyRPSinceDay();
        inv.expireTimeInDay = vo.getExpireTime();
        inv.fullBackupIntervalInDay = vo.getFullBackupInterval();
        inv.recoveryPointPerSecond = vo.getRecoveryPointPerSecond();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }
}
