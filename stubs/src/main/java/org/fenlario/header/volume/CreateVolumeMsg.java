/* Stands in for the host server's message that creates a volume on a primary storage. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateVolumeMsg extends NeedReplyMessage {
    private String name;
    private String description;
    private String primaryStorageUuid;
    private long size;
    private String accountUuid;
    private String volumeType;
    private String format;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getAccountUuid() { return accountUuid; }
    public void setAccountUuid(String accountUuid) { this.accountUuid = accountUuid; }
    public String getVolumeType() { return volumeType; }
    public void setVolumeType(String volumeType) { this.volumeType = volumeType; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
}
