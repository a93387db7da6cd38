/*
 * Request naming the storage, the volume's bitsUuid, and the LUN by its array id and name.
 * getPrimaryStorageUuid serves the PrimaryStorageMessage interface, and a reply is expected.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/** Deletes the LUN of a volume from the array, by the array's LUN id and name. */
public class DeleteVolumeLunOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String bitsUuid;
    /**
     * An Integer, so an unset id stays null; XStorDeviceImpl's deleteLun reports success at once
     * for a null id without calling the array.
     */
    private Integer lunId;
    private String lunName;

    @Override
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getBitsUuid() { return bitsUuid; }
    public void setBitsUuid(String bitsUuid) { this.bitsUuid = bitsUuid; }
    public Integer getLunId() { return lunId; }
    public void setLunId(Integer lunId) { this.lunId = lunId; }
    public String getLunName() { return lunName; }
    public void setLunName(String lunName) { this.lunName = lunName; }
}
