/*
 * Plain carrier of what is needed to register an image from a volume backup: the backup and the
 * backup storage it sits on, the install path and size of its bits, and details of the guest. It
 * holds no logic. Every field starts null or zero until set, and the tag list is stored and
 * returned by reference, not copied.
 */
package org.fenlario.header.storage.volume.backup;

import java.util.List;

/** What an image made from a volume backup is: where its bits are and what they hold. */
public class TemplateCreateStruct {
    private String name;
    private String description;
    private String backupUuid;
    private String backupStorageUuid;
    private String installPath;
    /**
     * A primitive long, so an unset size reads as zero rather than null.
     */
    private long size;
    private String format;
    private String platform;
    private String guestOsType;
    private String architecture;
    /**
     * Kept by reference, so later changes the caller makes to its list show through the getter.
     */
    private List<String> vmSystemTags;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getBackupUuid() { return backupUuid; }
    public void setBackupUuid(String backupUuid) { this.backupUuid = backupUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getGuestOsType() { return guestOsType; }
    public void setGuestOsType(String guestOsType) { this.guestOsType = guestOsType; }
    public String getArchitecture() { return architecture; }
    public void setArchitecture(String architecture) { this.architecture = architecture; }
    public List<String> getVmSystemTags() { return vmSystemTags; }
    public void setVmSystemTags(List<String> vmSystemTags) { this.vmSystemTags = vmSystemTags; }
}
