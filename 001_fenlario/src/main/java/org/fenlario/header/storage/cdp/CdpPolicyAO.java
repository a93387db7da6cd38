/*
 * Holds the persisted settings of a CDP policy as a JPA mapped superclass. Its annotated fields
 * become columns of each subclass entity's table, not an entity of their own.
 * CdpPolicyInventory.valueOf reads these getters and accepts any subclass. The numeric settings
 * are boxed Integers, so a column left null reaches the inventory as null rather than 0.
 */
package org.fenlario.header.storage.cdp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * Columns of a CDP policy, shared by CdpPolicyVO and CdpPolicyEO (both map the CdpPolicyVO table).
 * Retention and interval values are in days, recoveryPointPerSecond in seconds.
 */
@MappedSuperclass
public class CdpPolicyAO {
    /**
     * The key has no generator, so the uuid must be set before the row is persisted.
     */
    @Id
    @Column
    private String uuid;
    @Column
    private String name;
    @Column
    private String description;
    /**
     * Stored as the enum constant's name, so renaming Enabled or Disabled would no longer match
     * the values in existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private CdpPolicyState state;
    /**
     * CdpPolicyInventory exposes this value as hourlyRpSinceDay. expireTime and fullBackupInterval
     * likewise gain an InDay suffix there.
     */
    @Column
    private Integer retentionTimePerDay;
    @Column
    private Integer dailyRPSinceDay;
    @Column
    private Integer expireTime;
    @Column
    private Integer fullBackupInterval;
    @Column
    private Integer recoveryPointPerSecond;
    /**
     * Kept on the row but not copied into CdpPolicyInventory.
     */
    @Column
    private String accountUuid;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CdpPolicyState getState() {
        return state;
    }

    public void setState(CdpPolicyState state) {
        this.state = state;
    }

    public Integer getRetentionTimePerDay() {
        return retentionTimePerDay;
    }

    public void setRetentionTimePerDay(Integer retentionTimePerDay) {
        this.retentionTimePerDay = retentionTimePerDay;
    }

    public Integer getDailyRPSinceDay() {
        return dailyRPSinceDay;
    }

    public void setDailyRPSinceDay(Integer dailyRPSinceDay) {
        this.dailyRPSinceDay = dailyRPSinceDay;
    }

    public Integer getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Integer expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getFullBackupInterval() {
        return fullBackupInterval;
    }

    public void setFullBackupInterval(Integer fullBackupInterval) {
        this.fullBackupInterval = fullBackupInterval;
    }

    public Integer getRecoveryPointPerSecond() {
        return recoveryPointPerSecond;
    }

    public void setRecoveryPointPerSecond(Integer recoveryPointPerSecond) {
        this.recoveryPointPerSecond = recoveryPointPerSecond;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
