/*
 * Orders network entries by their dotted IP address, comparing each part as a number. A last part
 * of 2 therefore sorts before 10, which a plain string comparison would reverse.
 */
package app.listeners.activity;

import app.application.corebuildandroid.model.networkipmodel;

import java.util.Arrays;
import java.util.Comparator;

public final class IpAddressComparator implements Comparator {
    public static final IpAddressComparator instance = new IpAddressComparator();

    // Compares dotted addresses part by part as numbers
    @Override
    public final int compare(Object first, Object second) {
        networkipmodel firstModel = (networkipmodel) first;
        networkipmodel secondModel = (networkipmodel) second;
        int[] partsA = Arrays.stream(firstModel.getIpaddress().split("\\.")).mapToInt(Integer::parseInt).toArray();
        int[] partsB = Arrays.stream(secondModel.getIpaddress().split("\\.")).mapToInt(Integer::parseInt).toArray();
        // Only the parts both addresses have are compared, so two addresses with different part
        // counts that agree on those parts compare as 0. A non-numeric part throws
        // NumberFormatException.
        int result = 0;
        for (int index = 0; index < partsA.length && index < partsB.length; index++) {
            result = Integer.compare(partsA[index], partsB[index]);
            if (result != 0) {
                break;
            }
        }
        return result;
    }
}
