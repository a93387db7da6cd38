/*
 * Request message for changing an existing CDP policy, picked by uuid. It can carry a new name and
 * description and the same six Integer settings as the create message. Every field other than uuid
 * starts null.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIMessage;

public class APIUpdateCdpPolicyMsg extends APIMessage {

    /**
     * The uuid selects the policy to change; unlike the create message, this class has no
     * resourceUuid.
     */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * name and description are plain strings; null means the caller set nothing, and no trimming
     * or length check happens here.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A boxed Integer, like the five settings below, so an unset value is null and differs from an
     * explicit 0; this class applies no partial-update rule based on that difference.
     */
    private Integer recoveryPointPerSecond;

    public Integer getRecoveryPointPerSecond() {
        return recoveryPointPerSecond;
    }

    public void setRecoveryPointPerSecond(Integer recoveryPointPerSecond) {
        this.recoveryPointPerSecond = recoveryPointPerSecond;
    }

    private Integer hourlyRpSinceDay;

    public Integer getHourlyRpSinceDay() {
        return hourlyRpSinceDay;
    }

    public void setHourlyRpSinceDay(Integer hourlyRpSinceDay) {
        this.hourlyRpSinceDay = hourlyRpSinceDay;
    }

    private Integer dailyRpSinceDay;

    public Integer getDailyRpSinceDay() {
        return dailyRpSinceDay;
    }

    public void setDailyRpSinceDay(Integer dailyRpSinceDay) {
        this.dailyRpSinceDay = dailyRpSinceDay;
    }

    private Integer expireTimeInDay;

    public Integer getExpireTimeInDay() {
        return expireTimeInDay;
    }

    public void setExpireTimeInDay(Integer expireTimeInDay) {
        this.expireTimeInDay = expireTimeInDay;
    }

    private Integer fullBackupIntervalInDay;

    public Integer getFullBackupIntervalInDay() {
        return fullBackupIntervalInDay;
    }

    public void setFullBackupIntervalInDay(Integer fullBackupIntervalInDay) {
        this.fullBackupIntervalInDay = fullBackupIntervalInDay;
    }

    private Integer retentionTimePerDay;

    public Integer getRetentionTimePerDay() {
        return retentionTimePerDay;
    }

    public void setRetentionTimePerDay(Integer retentionTimePerDay) {
        this.retentionTimePerDay = retentionTimePerDay;
    }
}
