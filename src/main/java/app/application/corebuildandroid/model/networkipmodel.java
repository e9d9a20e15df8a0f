/*
 * Holds an IP address, a MAC address and a time as three strings, stored as given with no format
 * check or parsing.
 */
package app.application.corebuildandroid.model;

public class networkipmodel {

    public String ipaddress= "";
    public String macaddress= "";
    public String time= "";

    /**
     * Leaves all three fields empty, so an unfilled record differs from a filled one only by its
     * empty text.
     */
    public networkipmodel(){

    }

    public networkipmodel(String _ip, String _mac, String _time){
        setIpaddress(_ip);
        setMacaddress(_mac);
        setTime(_time);
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public String getTime() {
        return time;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
