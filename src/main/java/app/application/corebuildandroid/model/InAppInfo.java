/*
 * Carries the id, title, price and description of one in-app product as plain strings, all four
 * filled by the single constructor and exposed through getters, setters and public fields.
 */
package app.application.corebuildandroid.model;

public class InAppInfo {
    /**
     * Price is kept as text, so no arithmetic or currency handling happens in this class.
     */
    public String ProductId = "", ProductTitle = "", ProductPrice = "", ProductDescription = "";

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public String getProductPrice() {
        return ProductPrice;
    }

    public void setProductPrice(String productPrice) {
        ProductPrice = productPrice;
    }

    public String getProductTitle() {
        return ProductTitle;
    }

    public void setProductTitle(String productTitle) {
        ProductTitle = productTitle;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    /**
     * Each value is stored as given, so a null argument overrides the empty default.
     */
    public InAppInfo(String ProductId, String ProductTitle, String ProductPrice, String ProductDescription) {
        this.setProductId(ProductId);
        this.setProductTitle(ProductTitle);
        this.setProductPrice(ProductPrice);
        this.setProductDescription(ProductDescription);
    }
}
