/*
 * API request carrying only the uuid of a primary storage. The resourceType of its APIParam ties
 * that uuid to PrimaryStorageVO records.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

/** Reads the array metadata of a block primary storage. */
public class APIGetBlockPrimaryStorageMetadataMsg extends APIMessage {
    @APIParam(resourceType = PrimaryStorageVO.class)
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
