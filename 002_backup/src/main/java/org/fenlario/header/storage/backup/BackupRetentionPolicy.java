package org.fenlario.header.storage.backup;

/**
 * How many backups a backup job keeps: the newest retentionValue ones (fullBackupRetentionValue
 * full ones apart, when not 0), or those of the last retentionValue days.
 */
public class BackupRetentionPolicy {
    public enum RetentionType {
        Count,
        Days,
    }

    private RetentionType retentionType;
    private long retentionValue;
    private long fullBackupRetentionValue;

    public RetentionType getRetentionType() { return retentionType; }
    public void setRetentionType(RetentionType retentionType) { this.retentionType = retentionType; }
    public long getRetentionValue() { return retentionValue; }
    public void setRetentionValue(long retentionValue) { this.retentionValue = retentionValue; }
    public long getFullBackupRetentionValue() { return fullBackupRetentionValue; }
    public void setFullBackupRetentionValue(long fullBackupRetentionValue) { this.fullBackupRetentionValue = fullBackupRetentionValue; }
}
