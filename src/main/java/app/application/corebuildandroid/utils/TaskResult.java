package app.application.corebuildandroid.utils;

/** The outcome of one request: success flag, the data it answered (JSONObject/JSONArray/text) and a message. */
public class TaskResult {
    public boolean success;
    public Object data;
    public String message = "";
    public int code;

    public void success(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
