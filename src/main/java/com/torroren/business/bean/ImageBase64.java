/*
 * Holds two image payloads as strings: a general image and a QR-code image.
 */
package com.torroren.business.bean;

public class ImageBase64 {


    public String imageByte;

    public String qrCodeImageByte; //营销群用户图片

}
