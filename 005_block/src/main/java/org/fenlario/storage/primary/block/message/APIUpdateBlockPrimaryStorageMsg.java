/*
 * Update request for a block primary storage. uuid is required and names a PrimaryStorageVO. name,
 * description and metadata are optional, with limits of 255, 2048 and 2048 characters. A field
 * left unset stays null in the message.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

/** Changes the name, description or array metadata of a block primary storage. */
public class APIUpdateBlockPrimaryStorageMsg extends APIMessage implements PrimaryStorageMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String uuid;
    @APIParam(maxLength = 255, required = false)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String description;
    @APIParam(maxLength = 2048, required = false)
    private String metadata;

    /**
     * PrimaryStorageMessage asks for the storage uuid, and this answers the same field as getUuid,
     * so both getters always agree.
     */
    @Override
    public String getPrimaryStorageUuid() { return uuid; }

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
}
