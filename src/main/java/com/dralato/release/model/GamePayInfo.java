/*
 * Plain bean for one purchase, with amount and product name kept as unchecked strings; per the pay
 * test, money "600" reaches billing as amount 6.0.
 */
package com.dralato.release.model;

public class GamePayInfo {
    /** In cents, as text. */
    private String money;
    private String productName;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
