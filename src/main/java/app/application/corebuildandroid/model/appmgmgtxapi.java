/*
 * A plain holder of seven public string fields, each starting as the empty string. The
 * seven-argument constructor fills them all in one call through the setters. Values are stored
 * exactly as given, with no parsing, trimming or null check, so a timing field can hold any text
 * and a null argument replaces the empty default with null. The fields are public, so the
 * accessors add nothing over direct access.
 */
package app.application.corebuildandroid.model;

public class appmgmgtxapi
{
    public String requesttime= "";

    public String responsetime= "";

    public String elapsedtime= "";

    public String result= "";

    public String action= "";

    public String requesturl= "";

    public String requestparams= "";

    /**
     * Leaves every field at its empty-string default, for callers that fill the record later.
     */
    public appmgmgtxapi(){

    }

    /**
     * _url lands in requesturl and _params in requestparams; the other five go to the field of the
     * same name. All seven are strings, so swapped arguments compile without error.
     */
    public appmgmgtxapi( String _requesttime, String _responsetime, String _elapsedtime, String _result, String _action, String _url, String _params){
        setRequesttime(_requesttime);
        setResponsetime(_responsetime);
        setElapsedtime(_elapsedtime);
        setResult(_result);
        setAction(_action);
        setRequesturl(_url);
        setRequestparams(_params);
    }

    public String getAction() {
        return action;
    }

    public String getElapsedtime() {
        return elapsedtime;
    }

    public String getRequestparams() {
        return requestparams;
    }

    public String getRequesttime() {
        return requesttime;
    }

    public String getRequesturl() {
        return requesturl;
    }

    public String getResponsetime() {
        return responsetime;
    }

    public String getResult() {
        return result;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setElapsedtime(String elapsedtime) {
        this.elapsedtime = elapsedtime;
    }

    public void setRequestparams(String requestparams) {
        this.requestparams = requestparams;
    }

    public void setRequesttime(String requesttime) {
        this.requesttime = requesttime;
    }

    public void setRequesturl(String requesturl) {
        this.requesturl = requesturl;
    }

    public void setResponsetime(String responsetime) {
        this.responsetime = responsetime;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
