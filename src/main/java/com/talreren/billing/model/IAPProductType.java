/*
 * Tells one-time in-app products apart from subscription products.
 */
package com.talreren.billing.model;

public enum IAPProductType {
    InApp,
    Subscription
}
