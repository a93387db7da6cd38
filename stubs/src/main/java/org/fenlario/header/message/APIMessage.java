/* Stands in for the host server's API message: sent by a user, it passes the API interceptors first. */
package org.fenlario.header.message;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.identity.SessionInventory;

public abstract class APIMessage extends NeedReplyMessage {
    private List<String> systemTags = new ArrayList<>();
    private List<String> userTags = new ArrayList<>();
    private SessionInventory session = new SessionInventory();

    public List<String> getSystemTags() { return systemTags; }
    public void setSystemTags(List<String> systemTags) { this.systemTags = systemTags; }
    public List<String> getUserTags() { return userTags; }
    public void setUserTags(List<String> userTags) { this.userTags = userTags; }
    public SessionInventory getSession() { return session; }

    /** A fresh uuid, for the example requests API messages build. */
    public void setSession(SessionInventory session) { this.session = session; }
}
