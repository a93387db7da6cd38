/* Stands in for the host server's request to the image service to put VM system tags on an image
 * (so VMs made from it get them). */
package org.fenlario.header.image;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class SyncSystemTagFromTagMsg extends NeedReplyMessage {
    private String imageUuid;
    private List<String> vmSystemTags;

    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public List<String> getVmSystemTags() { return vmSystemTags; }
    public void setVmSystemTags(List<String> vmSystemTags) { this.vmSystemTags = vmSystemTags; }
}
