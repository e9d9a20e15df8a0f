/*
 * Reads the settings of a video room list cell, namely type, background color, access token, room
 * name and type, three action strings and an autojoin flag, from a JSON object in which every key
 * is optional.
 */
package app.application.corebuildandroid.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TwilioModel {

	/**
	 * No field has an initializer; the constructor sets each one before anything can read it.
	 */
	public String type, cell_backcolor, cell_height, roomaccesstoken, roomname, roomtype, log_configaction, afterjoin_configaction,
			afterdisconnect_configaction, autojoin;

	/**
	 * The blanking block gives every field a value first, so a field the JSON does not supply is
	 * never left null after construction.
	 */
	public TwilioModel(JSONObject inmap) throws JSONException {
		this.type = "";
		this.cell_backcolor = "";
		this.cell_height = "";
		this.roomaccesstoken = "";
		this.roomname = "";
		this.roomtype = "";
		this.afterjoin_configaction = "";
		this.afterdisconnect_configaction = "";
		this.autojoin = "";
		this.log_configaction = "";

		// Each remaining field is taken from its key when present and otherwise set to an empty
		// string, so the earlier blank value is overwritten either way.
		this.setType(inmap.has("type") ? inmap.getString("type") : "");
		// cell_height is not read from the JSON and keeps the empty value set above; only
		// setCell_height or the public field can change it.
		this.setCell_backcolor((inmap.has("cell_backcolor") ? inmap.getString("cell_backcolor") : ""));

		this.setRoomaccesstoken((inmap.has("roomaccesstoken") ? inmap.getString("roomaccesstoken") : ""));

		this.setRoomname(inmap.has("roomname") ? inmap.getString("roomname") : "");
		this.setRoomtype((inmap.has("roomtype") ? inmap.getString("roomtype") : ""));
		this.setLog_configaction((inmap.has("log_configaction") ? inmap.getString("log_configaction") : ""));
        this.setAfterjoin_configaction(inmap.has("afterjoin_configaction") ? inmap.getString("afterjoin_configaction") : "");
		this.setAfterdisconnect_configaction(
				(inmap.has("afterdisconnect_configaction") ? inmap.getString("afterdisconnect_configaction") : ""));
		// autojoin alone falls back to "0" instead of an empty string when its key is absent.
		this.setAutojoin((inmap.has("autojoin") ? inmap.getString("autojoin") : "0"));

	}

	public String getCell_backcolor() {
		return cell_backcolor;
	}

	public void setCell_backcolor(String cell_backcolor) {
		this.cell_backcolor = cell_backcolor;
	}

	public String getCell_height() {
		return cell_height;
	}

	public void setCell_height(String cell_height) {
		this.cell_height = cell_height;
	}

	public String getRoomaccesstoken() {
		return roomaccesstoken;
	}

	public void setRoomaccesstoken(String roomaccesstoken) {
		this.roomaccesstoken = roomaccesstoken;
	}

	public String getRoomname() {
		return roomname;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}

	public String getAfterjoin_configaction() {
		return afterjoin_configaction;
	}

	public void setAfterjoin_configaction(String afterjoin_configaction) {
		this.afterjoin_configaction = afterjoin_configaction;
	}

	public String getAfterdisconnect_configaction() {
		return afterdisconnect_configaction;
	}

	public void setAfterdisconnect_configaction(String afterdisconnect_configaction) {
		this.afterdisconnect_configaction = afterdisconnect_configaction;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLog_configaction() {
		return log_configaction;
	}

	public void setLog_configaction(String log_configaction) {
		this.log_configaction = log_configaction;
	}

	public String getAutojoin() {
		return autojoin;
	}

	public void setAutojoin(String autojoin) {
		this.autojoin = autojoin;
	}


}
