/* Stands in for the host server's answer with the NBD ports, image paths and the NBD server process of an export. */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class ExportNbdImagesReply extends MessageReply {
    private List<Integer> ports;
    private List<String> imagePaths;
    private String nbdDescription;

    public List<Integer> getPorts() { return ports; }
    public void setPorts(List<Integer> ports) { this.ports = ports; }
    public List<String> getImagePaths() { return imagePaths; }
    public void setImagePaths(List<String> imagePaths) { this.imagePaths = imagePaths; }
    public String getNbdDescription() { return nbdDescription; }
    public void setNbdDescription(String nbdDescription) { this.nbdDescription = nbdDescription; }
}
