/* Stands in for the host server's message that updates a global config (service "globalConfig"):
 * the config is named by its category and name, and takes the new value. */
package org.fenlario.core.config;

import org.fenlario.header.message.NeedReplyMessage;

public class UpdateGlobalConfigMsg extends NeedReplyMessage {
    private String category;
    private String name;
    private String value;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
