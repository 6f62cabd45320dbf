/*
 * Base node for a tag-driven parser. A node is entered under a parent, then takes tokens and
 * values, and a matching close token hands its sibling back to the parent and removes one tab of
 * indentation. One static tab string grows on each enter and shrinks on each matching close, and a
 * new node takes the current string as its prefix. A "Name" token turns on name mode so that the
 * next value becomes the node's text, and a close call on a node with a tag turns it off.
 */
package com.peltatra.SmartRoom01.parse;

public abstract class ParseNode {
    /**
     * Shared by all nodes; its length in tabs is the current nesting depth.
     */
    private static String indent = "";
    private boolean nameMode;
    protected String prefix;
    ParseNode parent;
    ParseNode sibling;
    String tag;
    String text;
    boolean active;

    private void pushIndent() {
        StringBuilder builder = new StringBuilder();
        builder.append(indent);
        builder.append("\t");
        indent = builder.toString();
    }

    private void popIndent() {
        int end = indent.length() - 1;
        // With no tab left, end is -1 and nothing is removed.
        if (end >= 0) {
            indent = indent.substring(0, end);
        }
    }

    ParseNode() {
        this.nameMode = false;
        this.prefix = null;
        this.sibling = null;
        this.parent = null;
        this.tag = null;
        this.text = null;
        this.active = true;
        // The prefix is taken at construction, so a node records the depth in force before its own
        // enter call adds a tab.
        setPrefix(indent);
    }

    public void enter(ParseNode parent, ParseNode sibling) {
        this.parent = parent;
        this.sibling = sibling;
        pushIndent();
    }

    public boolean acceptNode(ParseNode node) {
        // Base nodes take no child; with assertions on, a call that reaches here fails.
        assert false;
        return false;
    }

    public boolean acceptToken(String token) {
        boolean result;
        if (token.equals("Name")) {
            result = true;
            setNameMode(result);
        } else {
            result = false;
        }
        return result;
    }

    protected void setNameMode(boolean flag) {
        this.nameMode = flag;
    }

    public boolean acceptValue(String value) {
        if (!isNameMode()) {
            return false;
        }
        setText(value);
        return true;
    }

    public boolean acceptClose(String token) {
        boolean result;
        if (getTag() == null) {
            return false;
        }

        // The tag match ignores case, so closing "cvalueset" closes a "CValueSet" node.
        if (getTag().equalsIgnoreCase(token)) {
            result = true;
            assert this.parent != null;
            // Passes the sibling given at enter, not this node, to the parent.
            this.parent.acceptNode(this.sibling);
            popIndent();
        } else {
            result = false;
        }

        // Runs whether or not the tag matched, so a close that does not match still ends name
        // mode.
        if (isNameMode()) {
            setNameMode(false);
        }
        return result;
    }

    public String getText() {
        return this.text;
    }

    protected boolean isNameMode() {
        return this.nameMode;
    }

    public ParseNode getParent() {
        return this.parent;
    }

    public String getTag() {
        return this.tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    protected void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
