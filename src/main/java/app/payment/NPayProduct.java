/*
 * Holds one purchasable product: its id, display name, price text, point amount and an optional
 * Play Billing ProductDetails. The price and the details can be replaced through setters after
 * construction. equals and hashCode cover all five fields, including those two mutable ones, so an
 * instance's hash changes when either is updated. Keep that in mind before using it as a map key
 * or set element.
 */
package app.payment;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

public final class NPayProduct {
    private final String productId;
    private final String productName;
    /**
     * May be null. The constructor does not check it and the setter accepts null.
     */
    private ProductDetails paramsProduct;
    private final String productPoint;
    /**
     * Non-null and replaceable via setProductPrice, unlike the other string fields.
     */
    private String productPrice;

    /**
     * id, name, price and point must be non-null, or checkNotNullParameter throws naming the
     * argument. paramsProduct may be null.
     */
    public NPayProduct(String id, String name, String price, String point, ProductDetails paramsProduct) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(point, "point");
        this.productId = id;
        this.productName = name;
        this.productPrice = price;
        this.productPoint = point;
        this.paramsProduct = paramsProduct;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final ProductDetails getParamsProduct() {
        return this.paramsProduct;
    }

    public final String getProductPoint() {
        return this.productPoint;
    }

    public final String getProductPrice() {
        return this.productPrice;
    }

    /**
     * Field-by-field comparison. Intrinsics.areEqual treats two null paramsProduct values as
     * equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NPayProduct)) {
            return false;
        }
        NPayProduct nPayProduct = (NPayProduct) obj;
        if (!Intrinsics.areEqual(this.productId, nPayProduct.productId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productName, nPayProduct.productName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productPrice, nPayProduct.productPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productPoint, nPayProduct.productPoint)) {
            return false;
        }
        return Intrinsics.areEqual(this.paramsProduct, nPayProduct.paramsProduct);
    }

    public final void setParamsProduct(ProductDetails paramsProduct) {
        this.paramsProduct = paramsProduct;
    }

    public final void setProductPrice(String price) {
        // Rejects null, so productPrice stays non-null for hashCode.
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.productPrice = price;
    }

    public int hashCode() {
        // Combines the hashes with multiplier 31 in declaration order, overflowing int arithmetic
        // silently. If every string hashed to 1 and details were null: 1*31+1=32, 32*31+1=993,
        // 993*31+1=30784, then 30784*31=954304.
        int hash = ((((((this.productId.hashCode() * 31) + this.productName.hashCode()) * 31) + this.productPrice.hashCode()) * 31) + this.productPoint.hashCode()) * 31;
        ProductDetails params = this.paramsProduct;
        // Null details contribute 0 instead of dereferencing.
        return hash + (params == null ? 0 : params.hashCode());
    }

    public String toString() {
        String id = this.productId;
        String name = this.productName;
        String price = this.productPrice;
        String point = this.productPoint;
        ProductDetails params = this.paramsProduct;
        // Includes the details object's own toString output.
        return "nPay(id=" + id + ", name=" + name + ", price=" + price + ", point=" + point + ", paramsProduct=" + params + ")";
    }
}
