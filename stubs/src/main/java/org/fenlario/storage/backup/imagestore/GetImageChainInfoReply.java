/* Stands in for the host server's answer with a file's backing chain, the file first. */
package org.fenlario.storage.backup.imagestore;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class GetImageChainInfoReply extends MessageReply {
    private List<ImageStoreImageResponse> chain;

    public List<ImageStoreImageResponse> getChain() { return chain; }
    public void setChain(List<ImageStoreImageResponse> chain) { this.chain = chain; }
}
