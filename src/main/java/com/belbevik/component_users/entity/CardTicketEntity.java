/*
 * Serializable coupon record that the ticket list endpoint returns. The nested Coupon holds its
 * title, end date and cateid.
 */
package com.belbevik.component_users.entity;

import java.io.Serializable;

/** One of the user's coupons; state 1 = to use, 2 = used. */
public class CardTicketEntity implements Serializable {
    private String id;
    private int state;
    private Coupon coupon;

    public String getId() {
        return id;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * Serializable as well, because serializing a CardTicketEntity also serializes this nested
     * object.
     */
    public static class Coupon implements Serializable {
        private String title;
        private String enddate;
        private String cateid;

        public String getTitle() {
            return title;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getCateid() {
            return cateid;
        }
    }
}
