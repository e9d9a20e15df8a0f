package app.application.corebuildandroid.fragments;

import app.application.corebuildandroid.model.InAppInfo;

import java.util.ArrayList;

/**
 * The in-app products the user has bought, listed like the available ones.
 */
public class inapppurchasedproductslist extends inappavailproductslist {

    @Override
    public ArrayList<InAppInfo> getProducts() {
        return getHelper().getInappPurchasedItemList();
    }
}
