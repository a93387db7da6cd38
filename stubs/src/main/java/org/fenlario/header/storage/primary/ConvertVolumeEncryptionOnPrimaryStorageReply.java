/* Stands in for the host server's ConvertVolumeEncryptionOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class ConvertVolumeEncryptionOnPrimaryStorageReply extends MessageReply {
    private java.util.Map actualSizes;

    public java.util.Map getActualSizes() { return actualSizes; }
    public void setActualSizes(java.util.Map actualSizes) { this.actualSizes = actualSizes; }
}
