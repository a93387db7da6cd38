/* Stands in for one condition of a query API message. */
package org.fenlario.header.query;

public class QueryCondition {
    private String name;
    private String op;
    private String value;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOp() { return op; }
    public void setOp(String op) { this.op = op; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
