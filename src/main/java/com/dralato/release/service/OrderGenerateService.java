/*
 * Pay's listener: success carries billing's order number, failure a message.
 */
package com.dralato.release.service;

public class OrderGenerateService {
    public interface OrderGenerateListener {
        void onSuccess(String orderNo);

        void onFail(String msg);
    }
}
