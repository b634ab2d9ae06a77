/*
 * Carries a single token string, its only field.
 */
package com.torroren.business.bean;

public class ImageToken {
    public String token;
}
