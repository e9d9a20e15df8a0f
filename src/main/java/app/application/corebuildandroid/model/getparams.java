/*
 * A key/value pair with a type string, all three set by the only constructor and stored unparsed.
 * The type is plain text; nothing here converts the value according to it.
 */
package app.application.corebuildandroid.model;

public class getparams {

    public String key = "";
    public String value = "";
    public String type = "";

    public getparams(String _key, String _value, String _type){
        setKey(_key);
        setValue(_value);
        setType(_type);
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
