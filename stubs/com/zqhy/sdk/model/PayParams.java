package com.zqhy.sdk.model;

/** Stand-in for the channel SDK's order: what the game's pay call fills in. */
public class PayParams {
    private String username;
    private String token;
    private float amount;
    private String servername;
    private String role_id;
    private String role_name;
    private String out_trade_no;
    private String product_name;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    @Override
    public String toString() {
        return amount + " for order " + out_trade_no + " (" + product_name + ", role " + role_id + " " + role_name
                + " on " + servername + ")";
    }
}
