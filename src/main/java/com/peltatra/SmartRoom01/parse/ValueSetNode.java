/*
 * Parse node for a "CValueSet" tag that collects a variable name and a value string, then resolves
 * both to indices through the parent Document when it closes. A "VariableString" or "ValueString"
 * token sets the state, and the values that follow are stored as the name or the value. After the
 * close both strings are cleared and only the two indices remain; both indices start at -1.
 */
package com.peltatra.SmartRoom01.parse;

public class ValueSetNode extends ParseNode {
    private ParseState state;
    private int nameIndex;
    private int valueIndex;
    private String name;
    private String value;

    private void setNameIndex(int index) {
        this.nameIndex = index;
    }

    private void setValueIndex(int index) {
        this.valueIndex = index;
    }

    private void setName(String string) {
        this.name = string;
    }

    private void setValue(String string) {
        this.value = string;
    }

    protected ParseState getState() {
        return this.state;
    }

    protected void setState(ParseState state) {
        this.state = state;
    }

    @Override
    public boolean acceptToken(String token) {
        // Calls the base close directly, so a close that arrives as a token skips the index lookup
        // done in this class's acceptClose.
        if (super.acceptClose(token)) {
            return true;
        }
        if ("VariableString".equals(token)) {
            setState(ParseState.VARIABLE);
            return true;
        } else if ("ValueString".equals(token)) {
            setState(ParseState.VALUE);
            return true;
        } else {
            // Falls back to the base "Name" handling but returns false even when name mode was
            // switched on.
            super.acceptToken(token);
            return false;
        }
    }

    public int getNameIndex() {
        return this.nameIndex;
    }

    @Override
    public boolean acceptValue(String value) {
        // The state is never reset here, so after "VariableString" every later value overwrites
        // the name until another marker token arrives.
        switch (getState()) {
            case VARIABLE:
                setName(value);
                return true;
            case VALUE:
                setValue(value);
                return true;
            default:
                super.acceptValue(value);
                return false;
        }
    }

    public int getValueIndex() {
        assert this.valueIndex >= 0;
        return this.valueIndex;
    }

    @Override
    public boolean acceptClose(String token) {
        if (!super.acceptClose(token)) {
            return false;
        }
        // The parent set at enter must be a Document; any other parent type throws
        // ClassCastException.
        Document document = (Document) this.parent;
        setNameIndex(document.variableIndexOf(this.name));
        setValueIndex(document.findValue(getValue()));
        this.name = null;
        this.value = null;
        return true;
    }

    public String getValue() {
        return this.value;
    }

    public ValueSetNode() {
        this.state = ParseState.NONE;
        this.nameIndex = -1;
        this.valueIndex = -1;
        this.name = null;
        this.value = null;
        this.tag = "CValueSet";
    }
}
