package app.helpers.strings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

/** Small helpers for lists, strings, maps and row inflation. */
public class StringBuilderHelper {

    /** The element at index; a negative index counts from the end (-1 = last). */
    public static <T> T getElementAt(List<T> list, int index) {
        return list.get(index < 0 ? list.size() + index : index);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** A new map holding the one pair key=value. */
    public static HashMap<String, String> createMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** Inflates layout with the inflater of parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}
